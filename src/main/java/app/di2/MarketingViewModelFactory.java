package app.di2;

/**
 * The view-model graph's factory of the marketing view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class MarketingViewModelFactory {
  public final SwitchingProvider3 parent;

  public MarketingViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

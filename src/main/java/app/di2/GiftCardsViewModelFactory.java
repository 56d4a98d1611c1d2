package app.di2;

/**
 * The view-model graph's factory of the gift cards view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class GiftCardsViewModelFactory {
  public final SwitchingProvider3 parent;

  public GiftCardsViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

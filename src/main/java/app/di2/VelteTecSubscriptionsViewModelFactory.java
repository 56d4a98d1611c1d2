package app.di2;

/**
 * The view-model graph's factory of the free-wash subscriptions view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class VelteTecSubscriptionsViewModelFactory {
  public final SwitchingProvider3 parent;

  public VelteTecSubscriptionsViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

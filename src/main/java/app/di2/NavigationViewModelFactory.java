package app.di2;

/**
 * The view-model graph's factory of the navigation view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class NavigationViewModelFactory {
  public final SwitchingProvider3 parent;

  public NavigationViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

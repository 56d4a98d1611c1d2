package app.di2;

/**
 * The view-model graph's factory of the filter view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class FilterViewModelFactory {
  public final SwitchingProvider3 parent;

  public FilterViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

package app.di2;

/**
 * The view-model graph's factory of the favourite locations view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class FavoriteLocationsViewModelFactory {
  public final SwitchingProvider3 parent;

  public FavoriteLocationsViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

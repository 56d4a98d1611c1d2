package app.di2;

/**
 * The view-model graph's factory of the home charger's overview page: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class RennoFenOverviewFactory {
  public final SwitchingProvider3 parent;

  public RennoFenOverviewFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

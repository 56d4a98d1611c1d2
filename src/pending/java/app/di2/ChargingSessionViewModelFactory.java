package app.di2;

/**
 * The view-model graph's factory of the charging session view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class ChargingSessionViewModelFactory {
  public final SwitchingProvider3 parent;

  public ChargingSessionViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

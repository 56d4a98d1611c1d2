package app.di2;

/**
 * Keeps the session reference passed in, with no null check.
 */
public final class LocationProvider {
  public final ChildSwitchingProvider session;

  public LocationProvider(ChildSwitchingProvider session) {
    this.session = session;
  }
}

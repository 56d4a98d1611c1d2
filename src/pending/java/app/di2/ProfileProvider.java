package app.di2;

/**
 * Keeps the session reference passed in, with no null check.
 */
public final class ProfileProvider {
  public final ChildSwitchingProvider session;

  public ProfileProvider(ChildSwitchingProvider session) {
    this.session = session;
  }
}

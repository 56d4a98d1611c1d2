package app.di2;

/**
 * Keeps the session reference passed in, with no null check.
 */
public final class ProfileProvider {
  public final SwitchingProvider session;

  public ProfileProvider(SwitchingProvider session) {
    this.session = session;
  }
}

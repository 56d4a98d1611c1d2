package app.di2;

/**
 * Keeps the session reference passed in, with no null check.
 */
public final class AccountProvider {
  public final ChildSwitchingProvider session;

  public AccountProvider(ChildSwitchingProvider session) {
    this.session = session;
  }
}

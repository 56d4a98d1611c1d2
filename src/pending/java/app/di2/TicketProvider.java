package app.di2;

/**
 * Keeps the session reference passed in, with no null check.
 */
public final class TicketProvider {
  public final ChildSwitchingProvider session;

  public TicketProvider(ChildSwitchingProvider session) {
    this.session = session;
  }
}

/*
 * Stores the SwitchingProvider passed in, in its session field.
 */
package app.di2;

public final class TicketProvider {
  public final SwitchingProvider session;

  public TicketProvider(SwitchingProvider session) {
    this.session = session;
  }
}

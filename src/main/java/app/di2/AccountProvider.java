/*
 * Stores the SwitchingProvider it receives in its session field and does nothing else.
 */
package app.di2;

public final class AccountProvider {
  public final SwitchingProvider session;

  public AccountProvider(SwitchingProvider session) {
    this.session = session;
  }
}

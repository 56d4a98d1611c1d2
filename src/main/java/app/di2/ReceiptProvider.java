/*
 * Only keeps the SwitchingProvider it is given, in session.
 */
package app.di2;

public final class ReceiptProvider {
  public final SwitchingProvider session;

  public ReceiptProvider(SwitchingProvider session) {
    this.session = session;
  }
}

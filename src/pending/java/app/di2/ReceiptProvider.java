package app.di2;

/**
 * Keeps the session reference passed in, with no null check.
 */
public final class ReceiptProvider {
  public final ChildSwitchingProvider session;

  public ReceiptProvider(ChildSwitchingProvider session) {
    this.session = session;
  }
}

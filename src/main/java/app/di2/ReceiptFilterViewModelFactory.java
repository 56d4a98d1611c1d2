package app.di2;

/**
 * The view-model graph's factory of the receipt filter view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class ReceiptFilterViewModelFactory {
  public final SwitchingProvider3 parent;

  public ReceiptFilterViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

package app.di2;

/**
 * Keeps the given source reference as is, with no null check.
 */
public final class NestedSupplier {
  public final NestedSwitchingProvider source;

  public NestedSupplier(NestedSwitchingProvider source) {
    this.source = source;
  }
}

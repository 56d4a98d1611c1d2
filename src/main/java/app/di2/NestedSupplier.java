/*
 * Holds the SwitchingProvider it receives in source and does nothing else.
 */
package app.di2;

public final class NestedSupplier {
  public final SwitchingProvider source;

  public NestedSupplier(SwitchingProvider source) {
    this.source = source;
  }
}

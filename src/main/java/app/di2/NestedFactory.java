/*
 * Keeps the SwitchingProvider it receives in source and nothing more.
 */
package app.di2;

public final class NestedFactory {
  public final SwitchingProvider source;

  public NestedFactory(SwitchingProvider source) {
    this.source = source;
  }
}

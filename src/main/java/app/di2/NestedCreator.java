/*
 * Stores the given SwitchingProvider in its source field; no other behavior.
 */
package app.di2;

public final class NestedCreator {
  public final SwitchingProvider source;

  public NestedCreator(SwitchingProvider source) {
    this.source = source;
  }
}

/*
 * Holds the SwitchingProvider given to it in its source field.
 */
package app.di2;

public final class NestedLoader {
  public final SwitchingProvider source;

  public NestedLoader(SwitchingProvider source) {
    this.source = source;
  }
}

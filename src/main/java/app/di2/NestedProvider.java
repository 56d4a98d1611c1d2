/*
 * Only stores the SwitchingProvider passed in, as its source field.
 */
package app.di2;

public final class NestedProvider {
  public final SwitchingProvider source;

  public NestedProvider(SwitchingProvider source) {
    this.source = source;
  }
}

/*
 * Only holds the SwitchingProvider passed in, in its source field.
 */
package app.di2;

public final class NestedBuilder {
  public final SwitchingProvider source;

  public NestedBuilder(SwitchingProvider source) {
    this.source = source;
  }
}

/*
 * Keeps the given SwitchingProvider in source; it has no methods.
 */
package app.di2;

public final class NestedResolver {
  public final SwitchingProvider source;

  public NestedResolver(SwitchingProvider source) {
    this.source = source;
  }
}

package app.di2;

/**
 * Keeps the given source reference as is, with no null check.
 */
public final class NestedResolver {
  public final NestedSwitchingProvider source;

  public NestedResolver(NestedSwitchingProvider source) {
    this.source = source;
  }
}

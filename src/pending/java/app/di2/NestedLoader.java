package app.di2;

/**
 * Keeps the given source reference as is, with no null check.
 */
public final class NestedLoader {
  public final NestedSwitchingProvider source;

  public NestedLoader(NestedSwitchingProvider source) {
    this.source = source;
  }
}

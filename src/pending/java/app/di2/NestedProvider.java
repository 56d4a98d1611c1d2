package app.di2;

/**
 * Keeps the given source reference as is, with no null check.
 */
public final class NestedProvider {
  public final NestedSwitchingProvider source;

  public NestedProvider(NestedSwitchingProvider source) {
    this.source = source;
  }
}

package app.di2;

/**
 * Keeps the given source reference as is, with no null check.
 */
public final class NestedBuilder {
  public final NestedSwitchingProvider source;

  public NestedBuilder(NestedSwitchingProvider source) {
    this.source = source;
  }
}

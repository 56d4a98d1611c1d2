package app.di2;

/**
 * Keeps the given source reference as is, with no null check.
 */
public final class NestedCreator {
  public final NestedSwitchingProvider source;

  public NestedCreator(NestedSwitchingProvider source) {
    this.source = source;
  }
}

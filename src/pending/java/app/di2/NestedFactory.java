package app.di2;

/**
 * Keeps the given source reference as is, with no null check.
 */
public final class NestedFactory {
  public final NestedSwitchingProvider source;

  public NestedFactory(NestedSwitchingProvider source) {
    this.source = source;
  }
}

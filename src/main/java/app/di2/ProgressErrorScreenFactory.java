package app.di2;

/**
 * The car's EV charging progress screen's error-screen factory, as the progress screen keeps it:
 * a holder of the switching provider, through which the app component is reached.
 */
public final class ProgressErrorScreenFactory {
  public final SwitchingProvider parent;

  public ProgressErrorScreenFactory(SwitchingProvider parent) {
    this.parent = parent;
  }
}

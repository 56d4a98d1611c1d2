package app.di2;

/**
 * The view-model graph's factory of the home charger's setup step pages: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class RennoFenStepFactory {
  public final SwitchingProvider3 parent;

  public RennoFenStepFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

package app.di2;

/**
 * The home-charging progress page's factory. It keeps the view-model-scope provider that made it;
 * RennoFenProgressViewModel builds its charge's progress flow from that provider's component.
 */
public final class RennoFenProgressFactory {
  public final SwitchingProvider3 parent;

  public RennoFenProgressFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}

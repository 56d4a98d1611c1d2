package app.di2;

/**
 * Assisted factory handed to the car's main screen for its home-charger navigator: the screen
 * builds the navigator itself from the graph that {@code parent.component} holds, so this keeps
 * only the provider it came from.
 */
public final class RennoFenNavigatorFactory {
  public final SwitchingProvider parent;

  public RennoFenNavigatorFactory(SwitchingProvider parent) {
    this.parent = parent;
  }
}

package app.compose4;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the car's EV charger map screen. The car screens are built by their callers
 * from the graph that {@code provider} holds, so it keeps only the provider it came from.
 */
public final class EvChargerMapScreenFactory {
  public final SwitchingProvider provider;

  public EvChargerMapScreenFactory(SwitchingProvider provider) {
    this.provider = provider;
  }
}

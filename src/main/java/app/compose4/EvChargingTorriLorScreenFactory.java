package app.compose4;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the car screen showing a charge's receipt. The car screens are built by
 * their callers from the graph that {@code provider} holds, so it keeps only the provider it came
 * from.
 */
public final class EvChargingTorriLorScreenFactory {
  public final SwitchingProvider provider;

  public EvChargingTorriLorScreenFactory(SwitchingProvider provider) {
    this.provider = provider;
  }
}

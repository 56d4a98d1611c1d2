package app.compose4;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the car screen confirming a charge. The car screens are built by their
 * callers from the graph that {@code provider} holds, so it keeps only the provider it came from.
 */
public final class EvChargingConfirmationScreenFactory {
  public final SwitchingProvider provider;

  public EvChargingConfirmationScreenFactory(SwitchingProvider provider) {
    this.provider = provider;
  }
}

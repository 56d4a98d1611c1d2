package app.compose4;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the car screen showing a running charge. The car screens are built by their
 * callers from the graph that {@code provider} holds, so it keeps only the provider it came from.
 */
public final class EvTeldeTraScreenFactory {
  public final SwitchingProvider provider;

  public EvTeldeTraScreenFactory(SwitchingProvider provider) {
    this.provider = provider;
  }
}

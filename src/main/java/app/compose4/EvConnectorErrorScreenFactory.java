package app.compose4;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the car screen explaining a connector error. The car screens are built by
 * their callers from the graph that {@code provider} holds, so it keeps only the provider it came
 * from.
 */
public final class EvConnectorErrorScreenFactory {
  public final SwitchingProvider provider;

  public EvConnectorErrorScreenFactory(SwitchingProvider provider) {
    this.provider = provider;
  }
}

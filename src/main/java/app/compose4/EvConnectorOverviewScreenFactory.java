package app.compose4;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the car screen listing a station's connectors. The car screens are built by
 * their callers from the graph that {@code provider} holds, so it keeps only the provider it came
 * from.
 */
public final class EvConnectorOverviewScreenFactory {
  public final SwitchingProvider provider;

  public EvConnectorOverviewScreenFactory(SwitchingProvider provider) {
    this.provider = provider;
  }
}

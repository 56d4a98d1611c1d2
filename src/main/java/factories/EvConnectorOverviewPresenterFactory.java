package factories;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the presenter of the car screen listing a station's connectors (the
 * screen's ChargingStationViewModel). The screen builds the view model itself, from its station,
 * its lifecycle scope and the charging component of the graph that {@code provider} holds, so the
 * factory keeps only the provider it came from.
 */
public final class EvConnectorOverviewPresenterFactory {
  public final SwitchingProvider provider;

  public EvConnectorOverviewPresenterFactory(SwitchingProvider provider) {
    this.provider = provider;
  }
}

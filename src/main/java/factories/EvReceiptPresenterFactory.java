package factories;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the presenter of the car screen showing a charging receipt (the screen's
 * EvChargingReceiptPresenter). The screen builds the presenter itself, from its receipt, payment
 * method id and lifecycle scope and the components of the graph that {@code provider} holds, so
 * the factory keeps only the provider it came from.
 */
public final class EvReceiptPresenterFactory {
  public final SwitchingProvider provider;

  public EvReceiptPresenterFactory(SwitchingProvider provider) {
    this.provider = provider;
  }
}

package app.di2;

import dk.brarono.evcharging.remote.entities.EVChargingStation;
import dk.brarono.evcharging.shared.entities.EVConnector;

import ev.car.EvChargingConfirmationPresenter;

/**
 * Makes the car's EV charging confirmation presenters, one for each station and connector the car
 * screen confirms, over the app component's car payment method component.
 */
public final class ConfirmationPresenterFactory {
  public final SwitchingProvider parent;

  public ConfirmationPresenterFactory(SwitchingProvider parent) {
    this.parent = parent;
  }

  /** A new presenter on each call; the car payment method component is the app's one (case 5200). */
  public EvChargingConfirmationPresenter create(EVChargingStation station, EVConnector connector) {
    return new EvChargingConfirmationPresenter(station, connector,
        parent.component.carAppPaymentMethodComponentProvider.get());
  }
}

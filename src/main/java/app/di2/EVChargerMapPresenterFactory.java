package app.di2;

/**
 * Assisted factory of the car map screen's presenter. The screen's presenter lambda
 * (ChargingActions kind 0) builds the LocationStateHolder from the location and EV charging
 * components of {@code parent.component}.
 */
public final class EVChargerMapPresenterFactory {
  public final SwitchingProvider parent;

  public EVChargerMapPresenterFactory(SwitchingProvider parent) {
    this.parent = parent;
  }
}

/*
 * Builds EVTeldeTraPageComponent instances from one EVChargingComponentProtocol holder given to
 * create. get() fetches the value and hands it to newInstance, which is also the path for callers
 * that already hold the dependency.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;

public final class EVTeldeTraPageComponent_Factory implements e_2 {
  private final e_2 evChargingComponentProvider;

  private EVTeldeTraPageComponent_Factory(e_2 evChargingComponentProvider) {
    this.evChargingComponentProvider = evChargingComponentProvider;
  }

  /**
   * Builds a new EVTeldeTraPageComponent per call. The provider must yield an
   * EVChargingComponentProtocol, or the cast throws ClassCastException.
   */
  @Override
  public EVTeldeTraPageComponent get() {
    return newInstance((EVChargingComponentProtocol) evChargingComponentProvider.get());
  }

  /**
   * This is the only way to obtain the factory, because the constructor is private. The holder is
   * stored here but not queried.
   */
  public static EVTeldeTraPageComponent_Factory create(e_2 evChargingComponentProvider) {
    return new EVTeldeTraPageComponent_Factory(evChargingComponentProvider);
  }

  public static EVTeldeTraPageComponent newInstance(
      EVChargingComponentProtocol evChargingComponent) {
    return new EVTeldeTraPageComponent(evChargingComponent);
  }
}

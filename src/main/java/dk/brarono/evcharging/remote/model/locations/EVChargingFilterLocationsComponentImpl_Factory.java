/*
 * Builds EVChargingFilterLocationsComponentImpl objects from a single locations-component source
 * kept in chargingLocationsComponentProvider. create wraps that source. get pulls a value from it
 * on every call and hands it to newInstance, which calls the constructor directly. newInstance can
 * also be called on its own when the dependency is already at hand.
 */
package dk.brarono.evcharging.remote.model.locations;

import dagger.internal.e_2;

public final class EVChargingFilterLocationsComponentImpl_Factory implements e_2<EVChargingFilterLocationsComponentImpl> {
  private final e_2<EVChargingLocationsComponentProtocol> chargingLocationsComponentProvider;

  /**
   * The constructor is private, so the only way to get a factory is create.
   */
  private EVChargingFilterLocationsComponentImpl_Factory(
      e_2<EVChargingLocationsComponentProtocol> chargingLocationsComponentProvider) {
    this.chargingLocationsComponentProvider = chargingLocationsComponentProvider;
  }

  @Override
  public EVChargingFilterLocationsComponentImpl get() {
    return newInstance(chargingLocationsComponentProvider.get());
  }

  public static EVChargingFilterLocationsComponentImpl_Factory create(
      e_2<EVChargingLocationsComponentProtocol> chargingLocationsComponentProvider) {
    return new EVChargingFilterLocationsComponentImpl_Factory(chargingLocationsComponentProvider);
  }

  public static EVChargingFilterLocationsComponentImpl newInstance(
      EVChargingLocationsComponentProtocol chargingLocationsComponent) {
    return new EVChargingFilterLocationsComponentImpl(chargingLocationsComponent);
  }
}

/*
 * Creates AppEVChargingUserLocationComponent objects built from a single
 * LocationComponentInterface; create keeps the provider, and get resolves it on each call before
 * delegating to newInstance.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;

public final class AppEVChargingUserLocationComponent_Factory implements e_2 {
  private final e_2 locationComponentProvider;

  private AppEVChargingUserLocationComponent_Factory(
      e_2 locationComponentProvider) {
    this.locationComponentProvider = locationComponentProvider;
  }

  public static AppEVChargingUserLocationComponent_Factory create(
      e_2 locationComponentProvider) {
    return new AppEVChargingUserLocationComponent_Factory(locationComponentProvider);
  }

  /**
   * Usable without the factory when a LocationComponentInterface is already at hand; it only calls
   * the constructor.
   */
  public static AppEVChargingUserLocationComponent newInstance(
      LocationComponentInterface locationComponent) {
    return new AppEVChargingUserLocationComponent(locationComponent);
  }

  @Override
  public AppEVChargingUserLocationComponent get() {
    return newInstance((LocationComponentInterface) locationComponentProvider.get());
  }
}

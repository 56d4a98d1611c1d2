/*
 * Creates EVChargingLocationsRequestComponent objects, each wrapping the EVEndpointWrapper that
 * the stored service provider returns when get is called.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

public final class EVChargingLocationsRequestComponent_Factory implements e_2 {
  private final e_2 serviceProvider;

  private EVChargingLocationsRequestComponent_Factory(
      e_2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static EVChargingLocationsRequestComponent_Factory create(
      e_2 serviceProvider) {
    return new EVChargingLocationsRequestComponent_Factory(serviceProvider);
  }

  /**
   * Direct construction path for callers already holding an endpoint; get goes through it too, so
   * both paths build the component the same way.
   */
  public static EVChargingLocationsRequestComponent newInstance(EVEndpointWrapper service) {
    return new EVChargingLocationsRequestComponent(service);
  }

  @Override
  public EVChargingLocationsRequestComponent get() {
    return newInstance((EVEndpointWrapper) serviceProvider.get());
  }
}

/*
 * Builds EVChargingStationIdLookupRequestComponent from an endpoint and a Marker error handler,
 * each drawn from its own provider. create stores both, and get resolves them on every call,
 * service first, then hands them to newInstance.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

import app.errors.Marker;

public final class EVChargingStationIdLookupRequestComponent_Factory implements e_2 {
  private final e_2 serviceProvider;

  private final e_2 errorHandlerProvider;

  /**
   * Both parameters are typed e_2, so swapping them in create would compile and fail later at the
   * casts in get.
   */
  private EVChargingStationIdLookupRequestComponent_Factory(
      e_2 serviceProvider, e_2 errorHandlerProvider) {
    this.serviceProvider = serviceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static EVChargingStationIdLookupRequestComponent_Factory create(
      e_2 serviceProvider, e_2 errorHandlerProvider) {
    return new EVChargingStationIdLookupRequestComponent_Factory(serviceProvider, errorHandlerProvider);
  }

  public static EVChargingStationIdLookupRequestComponent newInstance(EVEndpointWrapper service,
      Marker errorHandler) {
    return new EVChargingStationIdLookupRequestComponent(service, errorHandler);
  }

  @Override
  public EVChargingStationIdLookupRequestComponent get() {
    return newInstance((EVEndpointWrapper) serviceProvider.get(), (Marker) errorHandlerProvider.get());
  }
}

/*
 * Produces EVChargingStationsRequestComponent instances from an EVEndpointWrapper and a Marker
 * error handler; get pulls both from the stored providers each time and passes them to
 * newInstance.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

import app.errors.Marker;

public final class EVChargingStationsRequestComponent_Factory implements e_2 {
  private final e_2 serviceProvider;

  private final e_2 errorHandlerProvider;

  private EVChargingStationsRequestComponent_Factory(e_2 serviceProvider,
      e_2 errorHandlerProvider) {
    this.serviceProvider = serviceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static EVChargingStationsRequestComponent_Factory create(
      e_2 serviceProvider, e_2 errorHandlerProvider) {
    return new EVChargingStationsRequestComponent_Factory(serviceProvider, errorHandlerProvider);
  }

  public static EVChargingStationsRequestComponent newInstance(EVEndpointWrapper service,
      Marker errorHandler) {
    return new EVChargingStationsRequestComponent(service, errorHandler);
  }

  @Override
  public EVChargingStationsRequestComponent get() {
    // The service provider is called before the error handler provider, and a new component is
    // built per call; a provider yielding the wrong type throws ClassCastException at its cast.
    return newInstance((EVEndpointWrapper) serviceProvider.get(), (Marker) errorHandlerProvider.get());
  }
}

/*
 * Creates EVChargingStopRequestComponent objects wired to an EVEndpointWrapper and a Marker error
 * handler; the providers given to create are resolved on each get and passed through newInstance.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

import app.errors.Marker;

public final class EVChargingStopRequestComponent_Factory implements e_2 {
  private final e_2 serviceProvider;

  private final e_2 errorHandlerProvider;

  private EVChargingStopRequestComponent_Factory(e_2 serviceProvider,
      e_2 errorHandlerProvider) {
    this.serviceProvider = serviceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static EVChargingStopRequestComponent_Factory create(
      e_2 serviceProvider, e_2 errorHandlerProvider) {
    return new EVChargingStopRequestComponent_Factory(serviceProvider, errorHandlerProvider);
  }

  /**
   * Callers with both dependencies already resolved can build the component here without
   * providers; the order is endpoint, then error handler.
   */
  public static EVChargingStopRequestComponent newInstance(EVEndpointWrapper service,
      Marker errorHandler) {
    return new EVChargingStopRequestComponent(service, errorHandler);
  }

  @Override
  public EVChargingStopRequestComponent get() {
    return newInstance((EVEndpointWrapper) serviceProvider.get(), (Marker) errorHandlerProvider.get());
  }
}

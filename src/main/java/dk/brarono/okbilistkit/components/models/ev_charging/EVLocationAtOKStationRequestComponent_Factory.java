/*
 * Supplies EVLocationAtOKStationRequestComponent instances, each built around the
 * EVEndpointWrapper the stored provider returns at the time get is called.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

public final class EVLocationAtOKStationRequestComponent_Factory implements e_2 {
  private final e_2 serviceProvider;

  private EVLocationAtOKStationRequestComponent_Factory(
      e_2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static EVLocationAtOKStationRequestComponent_Factory create(
      e_2 serviceProvider) {
    return new EVLocationAtOKStationRequestComponent_Factory(serviceProvider);
  }

  public static EVLocationAtOKStationRequestComponent newInstance(EVEndpointWrapper service) {
    return new EVLocationAtOKStationRequestComponent(service);
  }

  @Override
  public EVLocationAtOKStationRequestComponent get() {
    // No caching: every call asks the provider again and returns a new component.
    return newInstance((EVEndpointWrapper) serviceProvider.get());
  }
}

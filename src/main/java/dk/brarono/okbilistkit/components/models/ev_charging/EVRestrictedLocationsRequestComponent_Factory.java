/*
 * Provides EVRestrictedLocationsRequestComponent objects from one EVEndpointWrapper provider;
 * create stores it, and get resolves it per call before delegating to newInstance.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

public final class EVRestrictedLocationsRequestComponent_Factory implements e_2 {
  private final e_2 serviceProvider;

  private EVRestrictedLocationsRequestComponent_Factory(e_2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static EVRestrictedLocationsRequestComponent_Factory create(
      e_2 serviceProvider) {
    return new EVRestrictedLocationsRequestComponent_Factory(serviceProvider);
  }

  public static EVRestrictedLocationsRequestComponent newInstance(EVEndpointWrapper service) {
    return new EVRestrictedLocationsRequestComponent(service);
  }

  @Override
  public EVRestrictedLocationsRequestComponent get() {
    // A null from the provider passes the cast and reaches the constructor unchanged; a value of
    // another type throws ClassCastException.
    return newInstance((EVEndpointWrapper) serviceProvider.get());
  }
}

/*
 * Builds EVChargingLocationProximityRequestComponent from an EVEndpointWrapper supplied by a
 * stored provider; get resolves the endpoint and forwards it to newInstance.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

public final class EVChargingLocationProximityRequestComponent_Factory implements e_2 {
  private final e_2 evEndpointProvider;

  private EVChargingLocationProximityRequestComponent_Factory(
      e_2 evEndpointProvider) {
    this.evEndpointProvider = evEndpointProvider;
  }

  public static EVChargingLocationProximityRequestComponent_Factory create(
      e_2 evEndpointProvider) {
    return new EVChargingLocationProximityRequestComponent_Factory(evEndpointProvider);
  }

  public static EVChargingLocationProximityRequestComponent newInstance(
      EVEndpointWrapper evEndpoint) {
    return new EVChargingLocationProximityRequestComponent(evEndpoint);
  }

  @Override
  public EVChargingLocationProximityRequestComponent get() {
    // The endpoint provider is consulted on every call rather than once at creation, and a value
    // that is not an EVEndpointWrapper fails the cast.
    return newInstance((EVEndpointWrapper) evEndpointProvider.get());
  }
}

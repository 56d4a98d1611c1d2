/*
 * Builds EVChargingRemoteConfigurationRequestComponent around one EVEndpointWrapper. create stores
 * the e_2 object, and each get() reads it, casts the result and passes it to newInstance, which
 * calls the constructor, so every call yields a new component.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.config;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

public final class EVChargingRemoteConfigurationRequestComponent_Factory implements e_2 {
  private final e_2 endPointProvider;

  private EVChargingRemoteConfigurationRequestComponent_Factory(
      e_2 endPointProvider) {
    this.endPointProvider = endPointProvider;
  }

  @Override
  public EVChargingRemoteConfigurationRequestComponent get() {
    // A value that is not an EVEndpointWrapper fails the cast with ClassCastException.
    return newInstance((EVEndpointWrapper) endPointProvider.get());
  }

  public static EVChargingRemoteConfigurationRequestComponent_Factory create(
      e_2 endPointProvider) {
    return new EVChargingRemoteConfigurationRequestComponent_Factory(endPointProvider);
  }

  public static EVChargingRemoteConfigurationRequestComponent newInstance(
      EVEndpointWrapper endPoint) {
    return new EVChargingRemoteConfigurationRequestComponent(endPoint);
  }
}

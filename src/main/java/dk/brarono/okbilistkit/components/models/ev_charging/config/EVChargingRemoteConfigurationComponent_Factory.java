/*
 * Builds EVChargingRemoteConfigurationComponent from two e_2 objects. create wraps them in a new
 * factory, and each get() call reads both, casts them to the request and availability protocol
 * types and hands them to newInstance, which constructs a fresh component.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.config;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.EVChargingRemoteConfigurationAvailabilityProtocol;

public final class EVChargingRemoteConfigurationComponent_Factory implements e_2 {
  private final e_2 requestComponentProvider;

  private final e_2 remoteConfigurationAvailabilityComponentProvider;

  private EVChargingRemoteConfigurationComponent_Factory(
      e_2 requestComponentProvider,
      e_2 remoteConfigurationAvailabilityComponentProvider) {
    this.requestComponentProvider = requestComponentProvider;
    this.remoteConfigurationAvailabilityComponentProvider = remoteConfigurationAvailabilityComponentProvider;
  }

  @Override
  public EVChargingRemoteConfigurationComponent get() {
    // The request object is fetched and cast before the availability one. A value of the wrong
    // type throws ClassCastException here, and no component is constructed.
    return newInstance((EVChargingRemoteConfigurationRequestProtocol) requestComponentProvider.get(), (EVChargingRemoteConfigurationAvailabilityProtocol) remoteConfigurationAvailabilityComponentProvider.get());
  }

  public static EVChargingRemoteConfigurationComponent_Factory create(
      e_2 requestComponentProvider,
      e_2 remoteConfigurationAvailabilityComponentProvider) {
    return new EVChargingRemoteConfigurationComponent_Factory(requestComponentProvider, remoteConfigurationAvailabilityComponentProvider);
  }

  /**
   * newInstance skips the e_2 objects entirely, so callers already holding both protocol instances
   * can build the component without a factory.
   */
  public static EVChargingRemoteConfigurationComponent newInstance(
      EVChargingRemoteConfigurationRequestProtocol requestComponent,
      EVChargingRemoteConfigurationAvailabilityProtocol remoteConfigurationAvailabilityComponent) {
    return new EVChargingRemoteConfigurationComponent(requestComponent, remoteConfigurationAvailabilityComponent);
  }
}

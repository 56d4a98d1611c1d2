/*
 * Creates AppEVChargingRemoteConfigurationAvailabilityComponent from a single dependency, a
 * DebugFeatureFlags value held behind a provider. create() stores the provider, and get() reads it
 * and passes the result to newInstance. newInstance is the only place the component's constructor
 * is called, so callers that already hold the flags can build the component without a provider.
 */
package dk.brarono.evcharging.remote.model;

import dagger.internal.e_2;

import app.bindings.DebugFeatureFlags;

public final class AppEVChargingRemoteConfigurationAvailabilityComponent_Factory implements e_2 {
  private final e_2 evChargingRemoteConfigurationAvailabilityProtocolProvider;

  private AppEVChargingRemoteConfigurationAvailabilityComponent_Factory(
      e_2 evChargingRemoteConfigurationAvailabilityProtocolProvider) {
    this.evChargingRemoteConfigurationAvailabilityProtocolProvider = evChargingRemoteConfigurationAvailabilityProtocolProvider;
  }

  @Override
  public AppEVChargingRemoteConfigurationAvailabilityComponent get() {
    // The provider is read on every get(), and each call builds a new component; a provider value
    // that is not DebugFeatureFlags throws ClassCastException here.
    return newInstance((DebugFeatureFlags) evChargingRemoteConfigurationAvailabilityProtocolProvider.get());
  }

  public static AppEVChargingRemoteConfigurationAvailabilityComponent_Factory create(
      e_2 evChargingRemoteConfigurationAvailabilityProtocolProvider) {
    return new AppEVChargingRemoteConfigurationAvailabilityComponent_Factory(evChargingRemoteConfigurationAvailabilityProtocolProvider);
  }

  public static AppEVChargingRemoteConfigurationAvailabilityComponent newInstance(
      DebugFeatureFlags evChargingRemoteConfigurationAvailabilityProtocol) {
    return new AppEVChargingRemoteConfigurationAvailabilityComponent(evChargingRemoteConfigurationAvailabilityProtocol);
  }
}

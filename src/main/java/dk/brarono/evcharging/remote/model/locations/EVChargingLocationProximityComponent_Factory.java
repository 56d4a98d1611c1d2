/*
 * Assembles EVChargingLocationProximityComponent from five dependencies: a proximity request
 * component, a user location provider, a polling value handler, a restricted-locations component
 * and a remote configuration component. create stores one e_2 source per dependency. get resolves
 * all five and passes the values to newInstance, which forwards them to the constructor in the
 * same order. The only state is the five sources, and newInstance always calls new, so each get
 * call builds a new component.
 */
package dk.brarono.evcharging.remote.model.locations;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol;
import dk.brarono.evcharging.remote.model.map.EVChargingUserLocationProvider;
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol;
import dk.brarono.evcharging.remote.model.stations.EVChargingLocationProximityRequestProtocol;

public final class EVChargingLocationProximityComponent_Factory implements e_2<EVChargingLocationProximityComponent> {
  private final e_2<EVChargingLocationProximityRequestProtocol> chargingLocationProximityRequestComponentProvider;

  private final e_2<EVChargingUserLocationProvider> userLocationProvider;

  private final e_2<EVProximityPollingValueHandlerProtocol> pollingValueHandlerProvider;

  private final e_2<EVRestrictedLocationsComponentProtocol> restrictedLocationsComponentProvider;

  private final e_2<EVChargingRemoteConfigurationComponentProtocol> remoteConfigurationComponentProvider;

  /**
   * The constructor is private, so the only way in is create, which passes its arguments straight
   * through in the same order.
   */
  private EVChargingLocationProximityComponent_Factory(
      e_2<EVChargingLocationProximityRequestProtocol> chargingLocationProximityRequestComponentProvider,
      e_2<EVChargingUserLocationProvider> userLocationProvider,
      e_2<EVProximityPollingValueHandlerProtocol> pollingValueHandlerProvider,
      e_2<EVRestrictedLocationsComponentProtocol> restrictedLocationsComponentProvider,
      e_2<EVChargingRemoteConfigurationComponentProtocol> remoteConfigurationComponentProvider) {
    this.chargingLocationProximityRequestComponentProvider = chargingLocationProximityRequestComponentProvider;
    this.userLocationProvider = userLocationProvider;
    this.pollingValueHandlerProvider = pollingValueHandlerProvider;
    this.restrictedLocationsComponentProvider = restrictedLocationsComponentProvider;
    this.remoteConfigurationComponentProvider = remoteConfigurationComponentProvider;
  }

  @Override
  public EVChargingLocationProximityComponent get() {
    // The sources are resolved left to right in constructor-parameter order. If any get throws, no
    // component is built and the values already fetched from earlier sources are never used.
    return newInstance(chargingLocationProximityRequestComponentProvider.get(), userLocationProvider.get(), pollingValueHandlerProvider.get(), restrictedLocationsComponentProvider.get(), remoteConfigurationComponentProvider.get());
  }

  public static EVChargingLocationProximityComponent_Factory create(
      e_2<EVChargingLocationProximityRequestProtocol> chargingLocationProximityRequestComponentProvider,
      e_2<EVChargingUserLocationProvider> userLocationProvider,
      e_2<EVProximityPollingValueHandlerProtocol> pollingValueHandlerProvider,
      e_2<EVRestrictedLocationsComponentProtocol> restrictedLocationsComponentProvider,
      e_2<EVChargingRemoteConfigurationComponentProtocol> remoteConfigurationComponentProvider) {
    return new EVChargingLocationProximityComponent_Factory(chargingLocationProximityRequestComponentProvider, userLocationProvider, pollingValueHandlerProvider, restrictedLocationsComponentProvider, remoteConfigurationComponentProvider);
  }

  /**
   * Arguments are forwarded by position to the constructor. When a dependency is added or
   * reordered, this signature, the fields, create and the call in get must all change together.
   */
  public static EVChargingLocationProximityComponent newInstance(
      EVChargingLocationProximityRequestProtocol chargingLocationProximityRequestComponent,
      EVChargingUserLocationProvider userLocationProvider,
      EVProximityPollingValueHandlerProtocol pollingValueHandler,
      EVRestrictedLocationsComponentProtocol restrictedLocationsComponent,
      EVChargingRemoteConfigurationComponentProtocol remoteConfigurationComponent) {
    return new EVChargingLocationProximityComponent(chargingLocationProximityRequestComponent, userLocationProvider, pollingValueHandler, restrictedLocationsComponent, remoteConfigurationComponent);
  }
}

/*
 * Assembles an EVChargingComponent from ten collaborators, each held behind its own provider. The
 * private constructor stores the providers and is reached only through create(). get() reads all
 * ten providers and passes the results to newInstance, which is the only place the component is
 * constructed. The argument order is identical in create(), the constructor, get() and
 * newInstance, so a change to the component's parameters must be made in the same position in all
 * four.
 */
package dk.brarono.evcharging.remote.model;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponentProtocol;
import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol;
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol;
import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent;
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationProximityComponentInterface;
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol;
import dk.brarono.evcharging.remote.model.map.EVChargingStatusRegionWatcherProtocol;
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol;
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupComponentProtocol;
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponentProtocol;

public final class EVChargingComponent_Factory implements e_2 {
  /**
   * Every field is typed e_2, so the component type each one must yield is enforced only by the
   * matching cast in get(), not when the factory is created.
   */
  private final e_2 chargingFilterLocationsComponentProvider;

  private final e_2 chargingStationsComponentProvider;

  private final e_2 chargingMapComponentProvider;

  /**
   * The station id lookup provider is passed fourth and must yield an
   * EVChargingStationIdLookupComponentProtocol.
   */
  private final e_2 chargingStationIdLookupComponentProvider;

  private final e_2 chargingLocationProximityComponentProvider;

  private final e_2 restrictedLocationsComponentProvider;

  /**
   * The remote configuration provider is passed seventh and must yield an
   * EVChargingRemoteConfigurationComponentProtocol.
   */
  private final e_2 chargingRemoteConfigurationComponentProvider;

  private final e_2 chargingLocationAtOKStationComponentProvider;

  /**
   * Despite its name, this provider is cast to BrameZaComponentProtocol in get(), and its value
   * fills the filterComponent parameter of newInstance.
   */
  private final e_2 filterComponentProvider;

  private final e_2 regionStatusWatcherProvider;

  /**
   * The constructor only stores the providers and reads none of them, so building the factory
   * touches no dependency.
   */
  private EVChargingComponent_Factory(e_2 chargingFilterLocationsComponentProvider,
      e_2 chargingStationsComponentProvider, e_2 chargingMapComponentProvider,
      e_2 chargingStationIdLookupComponentProvider,
      e_2 chargingLocationProximityComponentProvider,
      e_2 restrictedLocationsComponentProvider,
      e_2 chargingRemoteConfigurationComponentProvider,
      e_2 chargingLocationAtOKStationComponentProvider, e_2 filterComponentProvider,
      e_2 regionStatusWatcherProvider) {
    this.chargingFilterLocationsComponentProvider = chargingFilterLocationsComponentProvider;
    this.chargingStationsComponentProvider = chargingStationsComponentProvider;
    this.chargingMapComponentProvider = chargingMapComponentProvider;
    this.chargingStationIdLookupComponentProvider = chargingStationIdLookupComponentProvider;
    this.chargingLocationProximityComponentProvider = chargingLocationProximityComponentProvider;
    this.restrictedLocationsComponentProvider = restrictedLocationsComponentProvider;
    this.chargingRemoteConfigurationComponentProvider = chargingRemoteConfigurationComponentProvider;
    this.chargingLocationAtOKStationComponentProvider = chargingLocationAtOKStationComponentProvider;
    this.filterComponentProvider = filterComponentProvider;
    this.regionStatusWatcherProvider = regionStatusWatcherProvider;
  }

  @Override
  public EVChargingComponent get() {
    // Java evaluates the arguments left to right, so the providers are read in field order and any
    // side effects of their get() calls happen in that fixed sequence. A provider value of the
    // wrong type throws ClassCastException at its cast, and the providers after it are then never
    // read.
    return newInstance((EVChargingFilterLocationsComponent) chargingFilterLocationsComponentProvider.get(), (EVChargingStationsComponentProtocol) chargingStationsComponentProvider.get(), (EVChargingMapComponentProtocol) chargingMapComponentProvider.get(), (EVChargingStationIdLookupComponentProtocol) chargingStationIdLookupComponentProvider.get(), (EVChargingLocationProximityComponentInterface) chargingLocationProximityComponentProvider.get(), (EVRestrictedLocationsComponentProtocol) restrictedLocationsComponentProvider.get(), (EVChargingRemoteConfigurationComponentProtocol) chargingRemoteConfigurationComponentProvider.get(), (EVLocationAtOkStationComponentProtocol) chargingLocationAtOKStationComponentProvider.get(), (BrameZaComponentProtocol) filterComponentProvider.get(), (EVChargingStatusRegionWatcherProtocol) regionStatusWatcherProvider.get());
  }

  /**
   * Parameters are positional and all share the type e_2, so two swapped providers still compile;
   * the swap shows up only at get(), as a ClassCastException or as a collaborator passed into the
   * wrong slot where the types happen to match.
   */
  public static EVChargingComponent_Factory create(
      e_2 chargingFilterLocationsComponentProvider,
      e_2 chargingStationsComponentProvider, e_2 chargingMapComponentProvider,
      e_2 chargingStationIdLookupComponentProvider,
      e_2 chargingLocationProximityComponentProvider,
      e_2 restrictedLocationsComponentProvider,
      e_2 chargingRemoteConfigurationComponentProvider,
      e_2 chargingLocationAtOKStationComponentProvider, e_2 filterComponentProvider,
      e_2 regionStatusWatcherProvider) {
    return new EVChargingComponent_Factory(chargingFilterLocationsComponentProvider, chargingStationsComponentProvider, chargingMapComponentProvider, chargingStationIdLookupComponentProvider, chargingLocationProximityComponentProvider, restrictedLocationsComponentProvider, chargingRemoteConfigurationComponentProvider, chargingLocationAtOKStationComponentProvider, filterComponentProvider, regionStatusWatcherProvider);
  }

  /**
   * Builds the component directly from collaborators that are already resolved, so callers can
   * bypass the providers. Each call makes a new EVChargingComponent.
   */
  public static EVChargingComponent newInstance(
      EVChargingFilterLocationsComponent chargingFilterLocationsComponent,
      EVChargingStationsComponentProtocol chargingStationsComponent,
      EVChargingMapComponentProtocol chargingMapComponent,
      EVChargingStationIdLookupComponentProtocol chargingStationIdLookupComponent,
      EVChargingLocationProximityComponentInterface chargingLocationProximityComponent,
      EVRestrictedLocationsComponentProtocol restrictedLocationsComponent,
      EVChargingRemoteConfigurationComponentProtocol chargingRemoteConfigurationComponent,
      EVLocationAtOkStationComponentProtocol chargingLocationAtOkStationComponent,
      BrameZaComponentProtocol filterComponent,
      EVChargingStatusRegionWatcherProtocol regionStatusWatcher) {
    return new EVChargingComponent(chargingFilterLocationsComponent, chargingStationsComponent, chargingMapComponent, chargingStationIdLookupComponent, chargingLocationProximityComponent, restrictedLocationsComponent, chargingRemoteConfigurationComponent, chargingLocationAtOkStationComponent, filterComponent, regionStatusWatcher);
  }
}

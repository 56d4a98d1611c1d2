/*
 * Builds EVChargingMapComponent from six dependencies: a locations request component, a locations
 * data subscriber, a region status watcher, a filter component typed BrameZaComponentProtocol, a
 * remote configuration component and a request state notifier. create captures one e_2 source per
 * dependency, get pulls a value from each, and newInstance passes them by position to the
 * constructor. Each get call yields a new map component. Whether the dependencies themselves are
 * shared is decided by the sources, not here.
 */
package dk.brarono.evcharging.remote.model.map;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol;
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol;
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol;
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsRequestProtocol;
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestStateNotifier;

public final class EVChargingMapComponent_Factory implements e_2<EVChargingMapComponent> {
  private final e_2<EVChargingLocationsRequestProtocol> requestComponentProvider;

  /**
   * The field is typed as the locations component protocol but named as a data subscriber, and it
   * feeds the constructor's second argument.
   */
  private final e_2<EVChargingLocationsComponentProtocol> dataSubscriberProvider;

  private final e_2<EVChargingStatusRegionWatcherProtocol> regionStatusWatcherProvider;

  /**
   * The field is named for a filter and holds a BrameZaComponentProtocol source, which becomes the
   * fourth constructor argument.
   */
  private final e_2<BrameZaComponentProtocol> filterComponentProvider;

  private final e_2<EVChargingRemoteConfigurationComponentProtocol> remoteConfigurationComponentProvider;

  /**
   * The watcher name and the EVChargingLocationRequestStateNotifier type both refer to this last
   * argument, which get resolves after all the others.
   */
  private final e_2<EVChargingLocationRequestStateNotifier> watcherProvider;

  private EVChargingMapComponent_Factory(
      e_2<EVChargingLocationsRequestProtocol> requestComponentProvider,
      e_2<EVChargingLocationsComponentProtocol> dataSubscriberProvider,
      e_2<EVChargingStatusRegionWatcherProtocol> regionStatusWatcherProvider,
      e_2<BrameZaComponentProtocol> filterComponentProvider,
      e_2<EVChargingRemoteConfigurationComponentProtocol> remoteConfigurationComponentProvider,
      e_2<EVChargingLocationRequestStateNotifier> watcherProvider) {
    this.requestComponentProvider = requestComponentProvider;
    this.dataSubscriberProvider = dataSubscriberProvider;
    this.regionStatusWatcherProvider = regionStatusWatcherProvider;
    this.filterComponentProvider = filterComponentProvider;
    this.remoteConfigurationComponentProvider = remoteConfigurationComponentProvider;
    this.watcherProvider = watcherProvider;
  }

  @Override
  public EVChargingMapComponent get() {
    // All six sources are read in field order within one call, so a failure in any of them stops
    // construction before the map component exists.
    return newInstance(requestComponentProvider.get(), dataSubscriberProvider.get(), regionStatusWatcherProvider.get(), filterComponentProvider.get(), remoteConfigurationComponentProvider.get(), watcherProvider.get());
  }

  public static EVChargingMapComponent_Factory create(
      e_2<EVChargingLocationsRequestProtocol> requestComponentProvider,
      e_2<EVChargingLocationsComponentProtocol> dataSubscriberProvider,
      e_2<EVChargingStatusRegionWatcherProtocol> regionStatusWatcherProvider,
      e_2<BrameZaComponentProtocol> filterComponentProvider,
      e_2<EVChargingRemoteConfigurationComponentProtocol> remoteConfigurationComponentProvider,
      e_2<EVChargingLocationRequestStateNotifier> watcherProvider) {
    return new EVChargingMapComponent_Factory(requestComponentProvider, dataSubscriberProvider, regionStatusWatcherProvider, filterComponentProvider, remoteConfigurationComponentProvider, watcherProvider);
  }

  public static EVChargingMapComponent newInstance(
      EVChargingLocationsRequestProtocol requestComponent,
      EVChargingLocationsComponentProtocol dataSubscriber,
      EVChargingStatusRegionWatcherProtocol regionStatusWatcher,
      BrameZaComponentProtocol filterComponent,
      EVChargingRemoteConfigurationComponentProtocol remoteConfigurationComponent,
      EVChargingLocationRequestStateNotifier watcher) {
    return new EVChargingMapComponent(requestComponent, dataSubscriber, regionStatusWatcher, filterComponent, remoteConfigurationComponent, watcher);
  }
}

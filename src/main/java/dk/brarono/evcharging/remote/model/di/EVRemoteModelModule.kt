/*
 * Wires the remote charging model into Hilt's singleton component. The abstract @Binds methods map
 * each concrete component to the interface that consumers inject. Most of these bindings are
 * @Singleton; two are @Reusable. The companion object holds the @Provides factories for the two
 * caches that need construction arguments. The stations cache clears its persisted preference
 * entry and starts from an empty in-memory list. The guide visibility cache is built through the
 * data store factory with a Boolean serializer. Types without an @Provides factory or @Binds
 * binding here, such as the cache key providers, must be bound elsewhere, or the graph will not
 * compile.
 */
package dk.brarono.evcharging.remote.model.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.brarono.cachekit.Prefs
import dk.brarono.cachekit.data_store.OKInMemoryCache
import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory
import dk.brarono.cachekit.data_store.toOkCache
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.AppEVChargingRemoteConfigurationAvailabilityComponent
import dk.brarono.evcharging.remote.model.EVChargingComponent
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfigurationAvailabilityProtocol
import dk.brarono.evcharging.remote.model.accessgroup.EVAccessGroupComponent
import dk.brarono.evcharging.remote.model.accessgroup.EVAccessGroupComponentImpl
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusComponent
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusComponentProtocol
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusRegionComponent
import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponent
import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponentProtocol
import dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheKeyProvider
import dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheProvider
import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent
import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponentImpl
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationProximityComponent
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationProximityComponentInterface
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponent
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.locations.EVProximityPollingValueHandler
import dk.brarono.evcharging.remote.model.locations.EVProximityPollingValueHandlerProtocol
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestStateNotifier
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcher
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcherImpl
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponent
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingMapRectComponent
import dk.brarono.evcharging.remote.model.map.EVChargingMapRectComponentProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingStatusRegionWatcherProtocol
import dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponent
import dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponentImpl
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponent
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupComponent
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupComponentProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponent
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponentProtocol
import dk.brarono.evcharging.remote.model.stations.cache.EVChargingStationsCache
import dk.brarono.evcharging.remote.model.stations.cache.EVChargingStationsCacheKeyProtocol
import dk.brarono.evcharging.remote.model.stations.cache.EVChargingStationsCacheProtocol
import javax.inject.Singleton
import kotlinx.serialization.builtins.serializer

@Module
@InstallIn(SingletonComponent::class)
internal interface EVRemoteModelModule {

    @Binds
    @Singleton
    fun EVChargingRemoteConfigurationAvailabilityProtocol(
        appComponent: AppEVChargingRemoteConfigurationAvailabilityComponent
    ): EVChargingRemoteConfigurationAvailabilityProtocol

    @Binds
    @Reusable
    fun evChargingComponent(
        component: EVChargingComponent
    ): EVChargingComponentProtocol

    @Binds
    @Singleton
    fun evChargingStationIdLookupComponentProtocol(
        lookupComponent: EVChargingStationIdLookupComponent
    ): EVChargingStationIdLookupComponentProtocol

    @Binds
    @Singleton
    fun evChargingStationsComponent(
        stationsComponent: EVChargingStationsComponent
    ): EVChargingStationsComponentProtocol

    @Binds
    @Singleton
    fun evChargingMapComponent(
        mapComponent: EVChargingMapComponent
    ): EVChargingMapComponentProtocol

    @Binds
    @Singleton
    fun evChargingMapRectComponent(
        mapRectComponent: EVChargingMapRectComponent
    ): EVChargingMapRectComponentProtocol

    @Binds
    @Reusable
    fun evChargingLocationsComponent(
        locationsComponent: EVChargingLocationsComponent
    ): EVChargingLocationsComponentProtocol

    /**
     * This binding backs the getEVChargingFilterLocationsComponent accessor on the entry point,
     * which returns EVChargingFilterLocationsComponent.
     */
    @Binds
    @Singleton
    fun brameZa(
        filterImpl: EVChargingFilterLocationsComponentImpl
    ): EVChargingFilterLocationsComponent

    @Binds
    @Singleton
    fun bindEVSelbeRixInvitationComponent(
        invitationComponent: EVSelbeRixInvitationComponentImpl
    ): EVSelbeRixInvitationComponent

    @Binds
    @Singleton
    fun evChargingStatusRegionWatcherProtocol(
        regionComponent: EVConnectorStatusRegionComponent
    ): EVChargingStatusRegionWatcherProtocol

    @Binds
    @Singleton
    fun evLocationAtOkStation(
        okStationComponent: EVLocationAtOkStationComponent
    ): EVLocationAtOkStationComponentProtocol

    @Binds
    @Singleton
    fun evRestrictedLocationsComponentProtocol(
        restrictedComponent: EVRestrictedLocationsComponent
    ): EVRestrictedLocationsComponentProtocol

    @Binds
    @Singleton
    fun evConnectorStatusComponentProtocol(
        statusComponent: EVConnectorStatusComponent
    ): EVConnectorStatusComponentProtocol


    @Binds
    @Singleton
    fun evChargingLocationStatNotifier(
        watcherImpl: EVChargingLocationRequestWatcherImpl
    ): EVChargingLocationRequestStateNotifier

    /**
     * Second interface for the same implementation. Keep both bindings pointing at the same class
     * so the notify and watch sides stay consistent.
     */
    @Binds
    @Singleton
    fun evChargingLocationRequestWatcher(
        watcherImpl: EVChargingLocationRequestWatcherImpl
    ): EVChargingLocationRequestWatcher

    @Binds
    @Singleton
    fun evChargingLocationProximityComponent(
        proximityComponent: EVChargingLocationProximityComponent
    ): EVChargingLocationProximityComponentInterface

    @Binds
    @Singleton
    fun proximityPollingHandler(
        handler: EVProximityPollingValueHandler
    ): EVProximityPollingValueHandlerProtocol

    @Binds
    @Singleton
    fun bindEVAccessGroupComponent(
        accessGroupComponent: EVAccessGroupComponentImpl
    ): EVAccessGroupComponent

    companion object {
        @Provides
        @Singleton
        fun evChargingStationsCache(
            cacheKey: EVChargingStationsCacheKeyProtocol,
            evAtStationComponent: EVLocationAtOkStationComponentProtocol
        ): EVChargingStationsCacheProtocol {
            // Drop any persisted stations cache; stations are kept in memory only.
            Prefs.remove(cacheKey.evChargingStationsCacheKey())
            // The cache starts from emptyList(), so nothing from earlier sessions reaches it.
            // toOkCache adapts the in-memory store to the cache type the constructor takes. The
            // location-at-station component is passed by name.
            return EVChargingStationsCache(
                OKInMemoryCache<List<EVChargingStation>>(emptyList()).toOkCache(),
                evAtStationComponent = evAtStationComponent
            )
        }

        /**
         * Unlike the stations cache, this one is built through OkCacheDataStoreFactory and clears
         * no earlier entry first.
         */
        @Provides
        @Singleton
        fun evSelbeRixGuideVisibilityCacheProvider(
            cacheFactory: OkCacheDataStoreFactory,
            cacheKeyProvider: EVSelbeRixGuideVisibilityCacheKeyProvider
        ): EVSelbeRixGuideVisibilityCacheProvider {
            // The Boolean serializer has to match the stored value type. The entry is selected by
            // the key that evGCGVisibilityCacheKey returns, so changing either one changes which
            // stored value is read.
            val dataStore = cacheFactory.makeCacheFor<Boolean>(
                Boolean.serializer(),
                cacheKeyProvider.evGCGVisibilityCacheKey()
            )
            return EVSelbeRixGuideVisibilityCacheProvider(dataStore)
        }
    }
}

/*
 * Exposes selected bindings from the application-wide Hilt singleton component to code that cannot
 * take constructor injection. Callers go through the companion's entrypoint property, which asks
 * Hilt for this interface from the application, and then call the accessors. The implementations
 * come from the bindings and providers in EVRemoteModelModule, so whether an accessor returns a
 * shared instance depends on how its type is scoped there.
 */
package dk.brarono.evcharging.remote.model.di

import app.bindings.AppContext
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponentProtocol
import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol
import dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheProvider
import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsRequestProtocol
import dk.brarono.evcharging.remote.model.locations.EVProximityPollingValueHandlerProtocol
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestStateNotifier
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcher
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingMapRectComponentProtocol
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol
import dagger.hilt.android.EntryPointAccessors

@EntryPoint
@InstallIn(SingletonComponent::class)
interface EVRemoteModelEntryPoint {

    val chargingLocationsComponent: EVChargingLocationsComponentProtocol

    val proximityPollingHandler: EVProximityPollingValueHandlerProtocol

    fun evChargingRemoteConfigComponent(): EVChargingRemoteConfigurationComponentProtocol

    fun evChargingLocationsRequest(): EVChargingLocationsRequestProtocol

    fun getEvChargingMapRectComponent(): EVChargingMapRectComponentProtocol

    fun getEvChargingMapComponent(): EVChargingMapComponentProtocol

    fun brameZa(): BrameZaComponentProtocol

    fun getEVChargingFilterLocationsComponent(): EVChargingFilterLocationsComponent

    fun evRestrictedLocationsComponent(): EVRestrictedLocationsComponentProtocol

    fun getEvLocationAtOkStationComponent(): EVLocationAtOkStationComponentProtocol

    /**
     * This accessor and evRequestLocationWatcher resolve to the same implementation type,
     * EVChargingLocationRequestWatcherImpl, through two separately scoped bindings.
     */
    fun evRequestLocationStateNotifier(): EVChargingLocationRequestStateNotifier

    fun evRequestLocationWatcher(): EVChargingLocationRequestWatcher

    fun evChargingVisibility(): EVSelbeRixGuideVisibilityCacheProvider

    companion object {
        /**
         * The getter does a fresh lookup on every read instead of caching the result. The lookup
         * can only succeed once AppContext.application is the Hilt-built application.
         */
        val entrypoint: EVRemoteModelEntryPoint
            get() = EntryPointAccessors
                .fromApplication(
                    AppContext.application,
                    EVRemoteModelEntryPoint::class.java
                ) as EVRemoteModelEntryPoint
    }
}

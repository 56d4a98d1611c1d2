/*
 * Acts as a single front for EV charging: each protocol call is forwarded to one of the injected
 * sub-components for locations, stations, id lookup, proximity, restricted locations, remote
 * configuration, map visibility and OK-station links. Promises from the delegates are recast
 * through the private typed helper to the value types the protocol names. The exposed streams are
 * taken from the delegates once, when the object is built. Map visibility updates go through the
 * inherited async; every other call is forwarded inline.
 */
package dk.brarono.evcharging.remote.model

import app.common.ObserverKey
import app.common.StateHolder
import app.evcharging.MapBoundingBox
import app.evcharging.model.BoundingBox
import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.EVChargingStationIdLookupResult
import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponentProtocol
import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol
import dk.brarono.evcharging.remote.model.ev_remote_config.EVRemoteConfigEntryPoint
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol
import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationProximityComponentInterface
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingStatusRegionWatcherProtocol
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupComponentProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVSource

/**
 * The remote-configuration dependency falls back to EVRemoteConfigEntryPoint.entry only when the
 * caller leaves it out; because later parameters have no defaults, they must then be passed by
 * name.
 */
class EVChargingComponent(
    private val chargingFilterLocationsComponent: EVChargingFilterLocationsComponent,
    private val chargingStationsComponent: EVChargingStationsComponentProtocol,
    private val chargingMapComponent: EVChargingMapComponentProtocol,
    private val chargingStationIdLookupComponent: EVChargingStationIdLookupComponentProtocol,
    private val chargingLocationProximityComponent: EVChargingLocationProximityComponentInterface,
    private val restrictedLocationsComponent: EVRestrictedLocationsComponentProtocol,
    private val chargingRemoteConfigurationComponent: EVChargingRemoteConfigurationComponentProtocol = EVRemoteConfigEntryPoint.entry.evRemoteConfigurationComponent,
    private val chargingLocationAtOKStationComponent: EVLocationAtOkStationComponentProtocol,
    private val filterComponent: BrameZaComponentProtocol,
    private val regionStatusWatcher: EVChargingStatusRegionWatcherProtocol,
) : Component(),
    EVChargingComponentProtocol {

    /**
     * Read from the delegates once, when this object is built, so each property keeps the object
     * the delegate returned at that moment.
     */
    override val chargingLocationsStream = chargingFilterLocationsComponent.stream
    override val chargingLocationsProximityFlow = chargingLocationProximityComponent.getEVChargingLocationsFlow()
    /**
     * Being a var, it can be replaced from outside, after which it no longer follows the
     * OK-station component.
     */
    override var evLocationAtOKStationStream: StateHolder<Unit> = chargingLocationAtOKStationComponent.stream

    /**
     * All six arguments pass through unchanged; callers that omit the flags get the protocol's
     * defaults: no forced fetch, no connector-status subscription, network errors handled.
     */
    override fun chargingStation(
        chargingStationId: EVIdentifier,
        source: EVSource,
        observerKey: ObserverKey,
        forceFetch: Boolean,
        subscribeToConnectorStatus: Boolean,
        handleNetworkErrors: Boolean,
    ) =
        chargingStationsComponent.chargingStation(
            chargingStationId,
            source,
            observerKey,
            forceFetch,
            subscribeToConnectorStatus,
            handleNetworkErrors,
        ).typed<EVChargingStation?>()

    /**
     * Looks a station up by the numeric OK station id alone.
     */
    override fun chargingStation(
        okStationId: Int,
    ) =
        chargingStationsComponent.chargingStation(
            okStationId,
        ).typed<EVChargingStation?>()

    override fun chargingStation(
        chargingLocationId: EVIdentifier,
        source: EVSource,
        handleNetworkErrors: Boolean,
    ) =
        chargingStationsComponent.chargingStation(
            chargingLocationId,
            source,
            handleNetworkErrors,
        ).typed<EVChargingStation?>()

    /**
     * The return type is written out here because typed() takes its value type either from the
     * declared type or from an explicit type argument.
     */
    override fun chargingStationLookup(
        connectorUnitId: String,
    ): Promise<EVChargingStationIdLookupResult, Throwable, Any?> =
        chargingStationIdLookupComponent.chargingStationLookup(connectorUnitId).typed()

    override fun chargingStations() =
        chargingStationsComponent.chargingStations().typed<List<EVChargingStation>>()

    override fun chargingStations(
        chargingStationLocations: List<EVChargingLocation>,
    ) =
        chargingStationsComponent.chargingStations(
            chargingStationLocations,
        ).typed<List<EVChargingStation>>()

    override fun getChargingLocation(
        chargingLocationId: EVIdentifier,
        evSource: EVSource,
    ) =
        chargingFilterLocationsComponent.chargingLocation(
            chargingLocationId,
            evSource,
        ).typed<EVChargingLocation?>()

    /**
     * Answers synchronously with the delegate's result, unlike getChargingLocation, which returns
     * a promise.
     */
    override fun getCachedChargingLocation(id: EVIdentifier) =
        chargingFilterLocationsComponent.cachedChargingLocation(id)

    /**
     * Does exactly what refreshChargingLocations does: both only ask the filter-locations
     * component to refresh.
     */
    override fun invalidate() {
        chargingFilterLocationsComponent.refreshChargingLocations()
    }

    /**
     * Runs inline, unlike mapVisibilityUpdated.
     */
    override fun mapVisibilityInvalidated() {
        chargingMapComponent.mapVisibilityInvalidated()
    }

    override fun mapVisibilityUpdated(
        boundingBox: BoundingBox,
        shouldEvaluateVisibleMapRect: Boolean,
    ) {
       // Handed to the async inherited from Component rather than called inline.
       async {
            // Callers must pass a MapBoundingBox; any other BoundingBox makes this cast throw
            // ClassCastException inside the async block.
            chargingMapComponent.mapVisibilityUpdated(boundingBox as MapBoundingBox, shouldEvaluateVisibleMapRect)
        }
    }

    override fun refreshChargingLocationAtOKStationInfo() {
        chargingLocationAtOKStationComponent.refreshChargingLocationAtOKStationInfo()
    }

    override fun refreshChargingLocations() {
        chargingFilterLocationsComponent.refreshChargingLocations()
    }

    /**
     * Suspends for as long as the remote-configuration component's refresh does.
     */
    override suspend fun refreshRemoteConfiguration() {
        chargingRemoteConfigurationComponent.refreshRemoteConfiguration()
    }

    override fun refreshRestrictedLocations() {
        restrictedLocationsComponent.refresh()
    }

    /**
     * True only when the OK-station component returns a non-null EV identifier for the id; for
     * example, if evIdentifier(42) returns null, stationHasEV(42) is false.
     */
    override fun stationHasEV(stationId: Int) =
        chargingLocationAtOKStationComponent.evIdentifier(stationId) != null

    override fun stopObservingChargingStation(observerKey: ObserverKey) =
        chargingStationsComponent.stopObservingChargingStation(observerKey)

    /**
     * Passes the flag straight on to hideUnavailableStations.
     */
    override fun unavailableStationsHidden(hide: Boolean) {
        chargingFilterLocationsComponent.hideUnavailableStations(hide)
    }

    /**
     * Proximity lookups go to the proximity component, not the filter-locations one that
     * getChargingLocation uses.
     */
    override fun chargingLocationInProximity(
        id: EVIdentifier,
    ): Promise<EVChargingLocation?, Throwable, Any?> =
        chargingLocationProximityComponent.chargingLocationInProximity(id).typed()
}

/**
 * The delegates hand out untyped promises; each holds the value type that this front's protocol
 * names for it, so the promise is passed on as that type.
 */
@Suppress("UNCHECKED_CAST")
private fun <S> Promise<*, *, *>.typed(): Promise<S, Throwable, Any?> =
    this as Promise<S, Throwable, Any?>

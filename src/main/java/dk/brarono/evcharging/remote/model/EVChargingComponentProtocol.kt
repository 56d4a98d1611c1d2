/*
 * Declares the EV charging operations the rest of the app calls: promise-returning station and
 * location queries, refresh and invalidation calls, map visibility updates, and observable streams
 * of locations. Default values for the optional flags are declared here, so every implementation
 * and caller shares them.
 */
package dk.brarono.evcharging.remote.model

import app.common.ObserverKey
import app.common.StateHolder
import app.evcharging.model.BoundingBox
import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsResult
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.EVChargingStationIdLookupResult
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingLocationsError
import dk.brarono.evcharging.shared.entities.EVSource
import kotlinx.coroutines.flow.Flow

interface EVChargingComponentProtocol {

    /**
     * Carries either a locations result or an EVChargingLocationsError, wrapped in Result.
     */
    val chargingLocationsStream: StateHolder<Result<EVChargingLocationsResult, EVChargingLocationsError>>

    /**
     * The observerKey passed here is the same key type that stopObservingChargingStation takes,
     * which pairs the two calls.
     */
    fun chargingStation(
        chargingStationId: EVIdentifier,
        source: EVSource,
        observerKey: ObserverKey,
        forceFetch: Boolean = false,
        subscribeToConnectorStatus: Boolean = false,
        handleNetworkErrors: Boolean = true,
    ): Promise<EVChargingStation?, Throwable, Any?>

    fun chargingStation(
        okStationId: Int,
    ): Promise<EVChargingStation?, Throwable, Any?>

    fun chargingStation(
        chargingLocationId: EVIdentifier,
        source: EVSource,
        handleNetworkErrors: Boolean = true,
    ): Promise<EVChargingStation?, Throwable, Any?>

    fun chargingStationLookup(
        connectorUnitId: String,
    ): Promise<EVChargingStationIdLookupResult, Throwable, Any?>

    fun chargingStations(): Promise<List<EVChargingStation>, Throwable, Any?>

    fun chargingStations(
        chargingStationLocations: List<EVChargingLocation>,
    ): Promise<List<EVChargingStation>, Throwable, Any?>

    fun getChargingLocation(
        chargingLocationId: EVIdentifier,
        evSource: EVSource,
    ): Promise<EVChargingLocation?, Throwable, Any?>

    /**
     * Returns at once, without a promise; null is a valid answer.
     */
    fun getCachedChargingLocation(id: EVIdentifier): EVChargingLocation?

    fun invalidate()

    fun mapVisibilityInvalidated()

    /**
     * The implementation casts boundingBox to MapBoundingBox, so only that subtype can be passed.
     */
    fun mapVisibilityUpdated(
        boundingBox: BoundingBox,
        shouldEvaluateVisibleMapRect: Boolean,
    )

    fun refreshChargingLocationAtOKStationInfo()

    fun refreshChargingLocations()

    /**
     * The only suspending member; it must be called from a coroutine.
     */
    suspend fun refreshRemoteConfiguration()

    fun refreshRestrictedLocations()

    fun stationHasEV(stationId: Int): Boolean

    fun stopObservingChargingStation(observerKey: ObserverKey)

    fun unavailableStationsHidden(hide: Boolean)

    /**
     * A Kotlin Flow, while chargingLocationsStream and evLocationAtOKStationStream are
     * StateHolders.
     */
    val chargingLocationsProximityFlow: Flow<List<EVChargingLocation>>

    fun chargingLocationInProximity(
        id: EVIdentifier,
    ): Promise<EVChargingLocation?, Throwable, Any?>

    /**
     * Declared var, so every implementation must expose a setter.
     */
    var evLocationAtOKStationStream: StateHolder<Unit>
}

/*
 * Tracks charging locations near the user by joining a position-driven nearby search with a stream
 * of restricted locations. Each successful position that has moved far enough past the last
 * successful poll triggers a nearby request with the configured source names, and the mapped
 * result is emitted on a replaying shared flow. Restricted lists are merged with the unrestricted
 * entries of that flow, both when the restricted stream updates and inside the combined flow
 * returned to callers. Every merged list is upserted by id into the list that serves
 * single-location lookups, and both observations start during construction.
 */
package dk.brarono.evcharging.remote.model.locations

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingUserLocationProvider
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingLocationProximityRequestProtocol
import dk.brarono.evcharging.shared.entities.EVAddress
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingLocationsError
import flows.CombinedFlow
import fx.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kz.y
import app.location2.GeoLocation
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.logging2.Logger2
import app.evcharging.model.EVIdentifier
import app.common.ObserverKey
import app.common.StateHolder
import java.util.concurrent.CopyOnWriteArrayList

class EVChargingLocationProximityComponent(
    private val chargingLocationProximityRequestComponent: EVChargingLocationProximityRequestProtocol,
    private val userLocationProvider: EVChargingUserLocationProvider,
    private val pollingValueHandler: EVProximityPollingValueHandlerProtocol,
    private val restrictedLocationsComponent: EVRestrictedLocationsComponentProtocol,
    private val remoteConfigurationComponent: EVChargingRemoteConfigurationComponentProtocol,
) : Component(), EVChargingLocationProximityComponentInterface {

    private var lastLocationSuccesfullyPolled: GeoLocation? = null

    /**
     * Cut-off for shouldPoll: a next polling distance below this must be travelled in full,
     * otherwise three quarters of it is enough.
     */
    private val minimumPollingDistance = 500.0
    /**
     * Written from the location and restricted-location observers and read by async lookups, hence
     * a copy-on-write list. Entries are only ever added or replaced here.
     */
    private val latestChargingLocationInProximity: CopyOnWriteArrayList<EVChargingLocation> =
        CopyOnWriteArrayList()
    /**
     * Keeps the restricted-locations subscription promise referenced; it is only appended to.
     */
    private val restrictedLocationsCancellables = arrayListOf<Promise<*, *, *>>()
    private var latestRestrictedChargingLocations: List<EVChargingLocation> = listOf()
    /**
     * Replay of one lets late collectors, and handleUpdatedRestrictedLocations through
     * replayCache, see the most recent nearby list.
     */
    private val evLocationsFlow: MutableSharedFlow<List<EVChargingLocation>> =
        MutableSharedFlow(replay = 1)

    /**
     * Both observations begin at construction, so location events and restricted updates may
     * arrive before any caller asks for the flow.
     */
    init {
        setupUserLocationObservation()
        setupRestrictedLocationsObservation()
    }

    private val observerKey = ObserverKey()

    private suspend fun evaluateLocationEvent(locationEvent: LocationOutcome?) {
        if (locationEvent !is LocationSuccess) {
            return
        }
        val position = locationEvent.location
        if (!shouldPoll(position)) {
            return
        }

        // Without configured sources no request is made and the event is dropped after logging.
        val sources = remoteConfigurationComponent.locationSources().valueOrNull

        if (sources == null) {
            Logger2.logger.error("RemoteConfiguration should always be able to provide a value")
            return
        }

        val promise = chargingLocationProximityRequestComponent.nearby(
            position.latitude,
            position.longitude,
            sources.map { it.name }
        )

        // Only a successful result updates the polling state and emits; on any other result the
        // next event is still judged against the last successful poll.
        when (val result = promise.waitForResult()) {
            is Result.Success -> {
                lastLocationSuccesfullyPolled = position
                // The returned next distance becomes the threshold shouldPoll uses for later
                // events.
                pollingValueHandler.successfullyPolledFor(
                    location = position,
                    nextDistanceToPoll = result.value.nextDistanceM,
                )
                // Proximity results carry no spots and only a road field for the address.
                val chargingLocations = result.value.locations.map {
                    EVChargingLocation(
                        locationId = EVIdentifier(it.locationId),
                        source = it.source,
                        latitude = it.latitude,
                        longitude = it.longitude,
                        name = it.name,
                        operatorCode = it.operatorCode,
                        address = EVAddress(road = it.address),
                        chargingSpeed = it.chargingSpeed,
                        spots = emptyList(),
                    )
                }
                // This emits only the nearby list; it reaches the lookup list later, through the
                // combined flow or the next restricted update.
                notifyOfChargingLocations(chargingLocations)
            }
            else -> {}
        }
    }

    /**
     * Replaces the stored restricted list and merges it with the unrestricted entries of the last
     * emitted nearby list. Example: restricted [A, B] and last nearby [A marked restricted, C, D]
     * give [A, B, C, D]; if the replay cache lookup yields null, only [A, B] is upserted.
     */
    private fun handleUpdatedRestrictedLocations(chargingLocations: List<EVChargingLocation>) {
        latestRestrictedChargingLocations = chargingLocations
        val locationsToNotifyOf = e_2.U(evLocationsFlow.replayCache)?.let { locations ->
            val unRestrictedLocations = locations.filter { !it.isRestricted }
            latestRestrictedChargingLocations + unRestrictedLocations
        } ?: latestRestrictedChargingLocations

        updateLocationsInProximity(locationsToNotifyOf)
    }

    private suspend fun notifyOfChargingLocations(chargingLocations: List<EVChargingLocation>) {
        evLocationsFlow.emit(chargingLocations)
    }

    private fun setupRestrictedLocationsObservation() {
        // Uses its own new ObserverKey rather than observerKey, and handles updates on the
        // component's dispatcher.
        val promise = StateHolder.lookupPromise(restrictedLocationsComponent.restrictedLocationsStream, ObserverKey())
            .onNotification(dispatcher = dispatcher) { chargingLocations: List<EVChargingLocation> ->
                handleUpdatedRestrictedLocations(
                    chargingLocations = chargingLocations
                )
            }
        this.restrictedLocationsCancellables += promise
    }

    private fun setupUserLocationObservation() {
        // Events are handled one at a time inside collect, so a new nearby request starts only
        // after the previous one has finished.
        coroutineScope.launch {
            userLocationProvider.locationFlow.collect {
                evaluateLocationEvent(it)
            }
        }
    }

    private fun shouldPoll(location: GeoLocation): Boolean {
        val lastLocationSuccesfullyPolled = pollingValueHandler.lastLocationSuccesfullyPolled
        val distanceToEnableDistanceReset = pollingValueHandler.nextDistanceToPoll
        if (lastLocationSuccesfullyPolled == null || distanceToEnableDistanceReset == null) {
            return true
        }

        // Short distances must be covered fully, longer ones only by three quarters
        val minimumDistanceToPoll = if (distanceToEnableDistanceReset < minimumPollingDistance) {
            distanceToEnableDistanceReset
        } else distanceToEnableDistanceReset * 0.75

        val distanceFromLastPosition = lastLocationSuccesfullyPolled.distanceTo(location).value

        // Example: a next distance of 400 keeps 400 as the threshold and one of 1000 gives 750, so
        // moving 800 polls and moving 700 does not; the comparison is strict.
        return distanceFromLastPosition > minimumDistanceToPoll
    }

    /**
     * An entry with the same id is replaced, so a location whose fields changed is kept once.
     * Lookups by id return the latest entry.
     */
    private fun updateLocationsInProximity(chargingLocationsToNotifyOf: List<EVChargingLocation>) {
        // Each entry does a linear id search and each write copies the backing array, so cost
        // grows with both list sizes; ids missing from a new list stay in place.
        chargingLocationsToNotifyOf.forEach { chargingLocation ->
            val index = latestChargingLocationInProximity.indexOfFirst { it.locationId == chargingLocation.locationId }
            if (index >= 0) {
                latestChargingLocationInProximity[index] = chargingLocation
            } else {
                latestChargingLocationInProximity.add(chargingLocation)
            }
        }
    }

    override fun chargingLocationInProximity(id: EVIdentifier): Promise<Any?, Throwable, Any?> {
        val response = Promise<Any?, Throwable, Any?>()
        // The promise is returned before the lookup runs, so the answer reflects the list at the
        // moment the async block executes.
        async {
            // Checks whether the requested charging location is among the ones found in proximity.
            // If it is not there we just return an error.
            val chargingLocation =
                latestChargingLocationInProximity.find { mappedLocation -> mappedLocation.locationId == id }

            chargingLocation?.let {
                response.returnValue(it)
            } ?: response.returnError(EVChargingLocationsError.generic)
        }
        return response
    }

    /**
     * Each call builds a new combined flow from the restricted stream notifications and the nearby
     * flow; each merged list, restricted entries first and then unrestricted nearby ones, is also
     * upserted into the lookup list, and that upsert runs only while this flow is collected.
     */
    override fun getEVChargingLocationsFlow(): Flow<List<EVChargingLocation>> {
        val flow =
            StateHolder.lookupPromise(restrictedLocationsComponent.restrictedLocationsStream, observerKey)
                .notificationFlow
        return y.m(
            CombinedFlow(flow, evLocationsFlow) { restrictedChargers: List<EVChargingLocation>,
                                                  locations: List<EVChargingLocation> ->
                val unRestrictedLocations = locations.filter { !it.isRestricted }
                val mappedLocations = restrictedChargers + unRestrictedLocations

                updateLocationsInProximity(mappedLocations)

                mappedLocations
            }
        )
    }
}

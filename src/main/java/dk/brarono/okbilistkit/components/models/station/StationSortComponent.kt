package dk.brarono.okbilistkit.components.models.station

import android.util.Pair

import com.google.android.gms.internal.mlkit_vision_barcode.ud_2

import app.common.ObserverKey
import app.common.StateHolder.Companion.lookupPromise

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.entities.location.Distance
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.models.OKStationsComponentProtocol

import app.location2.GeoLocation
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.location2.LocationFailure
import app.location2.RequestId

import app.logging2.Logger2

import java.util.Locale
import java.util.WeakHashMap

/**
 * Merges the station list with two location streams, keeps the latest list as sorted, unsorted or
 * unavailable, and pushes Pair(stations, idMap) to every registered promise.
 */
class StationSortComponent(
    val stationComponent: OKStationsComponentProtocol,
    val locationComponent: LocationComponentInterface // Injected dependency
) : Component(), StationSortComponentInterface {

    sealed class LocationAvailability {
        data class available(val location: GeoLocation) : LocationAvailability()
        object unavailable: LocationAvailability()
        object error: LocationAvailability()
    }

    sealed class StationAvailablity {
        data class sorted(val stations: List<StationProtocol>): StationAvailablity()
        data class unsorted(val stations: List<StationProtocol>): StationAvailablity()
        object unavailable: StationAvailablity()
    }

    var isConfigured: Boolean = false

    /**
     * Weak keys: an entry vanishes once the caller drops its ObserverKey, so callers must hold the
     * key for as long as they want updates.
     */
    private val observers: WeakHashMap<ObserverKey, Promise<Any?, Throwable, Pair<List<StationProtocol>?, HashMap<Int, StationProtocol>?>>> = WeakHashMap()

    private val stationObserverKey: ObserverKey =  ObserverKey()

    // Use location component keys
    private val locationObserverKey: RequestId = RequestId()
    private val significationLocationLocationObserverKey: RequestId = RequestId()

    /**
     * Volatile only makes each write visible to other threads; it does not make a read followed by
     * a write atomic.
     */
    @Volatile
    private var locationAvailabilityState: LocationAvailability = LocationAvailability.unavailable
        private set(value) {
            field = value
        }

    @Volatile
    private var stationAvailablityState: StationAvailablity = StationAvailablity.unavailable
        private set(value) {
            field = value
        }

    private var sortedAlphabetically: Comparator<StationProtocol> = Comparator(
        fun(station1, station2): Int {
            return compareStationsAlphabetically(station1, station2)
        }
    )

    /**
     * The flag is set before the suspending wait, so a second call during the wait returns instead
     * of registering the observers twice.
     */
    private suspend fun configure() {
        if (this.isConfigured) return
        this.isConfigured = true
        this.setupStationObserving()
        this.setupLocationObserving()

        // If the wait yields null or no value, the state stays unavailable until the station
        // observer fires.
        this.stationComponent.getOKStations().waitForResult()?.let { result ->
            @Suppress("UNCHECKED_CAST")
            val stations = result.valueOrNull as List<StationProtocol>? ?: return
            // The first list is kept only if the station observer has not delivered one yet, and
            // is left unsorted even when a location is known; sorting happens on the next station
            // or location event.
            if (this.stationAvailablityState is StationAvailablity.unavailable) {
                this.stationAvailablityState = StationAvailablity.unsorted(stations)
            }
        }
    }

    private fun isLocationDifferentFromPreviousLocationChange(
        newLocation: GeoLocation,
        previousLocation: GeoLocation
    ): Boolean {
        // True when the new location is not within 10 of the previous one,
        // which means the stations should be sorted again
        return !previousLocation.isCloserThan(
            10.0,
            newLocation
        )
    }

    internal fun newLocationEvent(
        locationEvent: LocationOutcome,
        significantLocationChange: Boolean
    ) {
        Logger2.verbose("($locationEvent), significantLocationChange: ($significantLocationChange)")

        // Update internal location availability state
        this.locationAvailabilityState = when (locationEvent) {
            LocationFailure -> LocationAvailability.unavailable
            is LocationSuccess -> {
                when (val locationAvailabilityState = this.locationAvailabilityState) {
                    is LocationAvailability.available -> {
                        if (significantLocationChange) {
                            LocationAvailability.available(locationEvent.location)
                        } else if (isLocationDifferentFromPreviousLocationChange(locationEvent.location, locationAvailabilityState.location)) {
                            LocationAvailability.available(locationEvent.location)
                        } else {
                            // This return leaves the whole function, so no sort runs and the
                            // stored location stays the last accepted one; small moves are
                            // measured against that point, not against the previous reading.
                            return // Location didn't change significantly, do nothing
                        }
                    }
                    else -> LocationAvailability.available(locationEvent.location) // Set initial location
                }
            }
        }

        // Re-sort stations if location is available
        when (val locationState = this.locationAvailabilityState) {
            is LocationAvailability.available -> {
                // The half-kilometre stream triggers a full sort; the few-metres stream re-sorts
                // only the first 20.
                if (significantLocationChange) {
                    // Significant change: perform full sort
                    when (val stations = this.stationAvailablityState) {
                        is StationAvailablity.sorted -> performSort(
                            stations.stations,
                            updatedStations = false,
                            location = locationState.location,
                            locationChange = true
                        )
                        is StationAvailablity.unsorted -> performSort(
                            stations.stations,
                            updatedStations = false,
                            location = locationState.location,
                            locationChange = true
                        )
                        is StationAvailablity.unavailable -> {} // No stations to sort
                    }
                } else {
                    // Minor change: perform partial sort (limit 20)
                    when (val stations = this.stationAvailablityState) {
                        is StationAvailablity.sorted -> performPartialSort(
                            stations.stations,
                            locationState.location,
                            locationChange = true
                        )
                        is StationAvailablity.unsorted -> performPartialSort(
                            stations.stations,
                            locationState.location,
                            locationChange = true
                        )
                        is StationAvailablity.unavailable -> {} // No stations to sort
                    }
                }
            }
            // No need to handle unavailable/error location here, sorting won't happen
            else -> {}
        }
    }

    // Observe both location streams of the injected locationComponent
    override fun setupLocationObserving() {
         // Two distinct keys let stopLocationObserving remove each subscription separately; both
         // callbacks run on the component's dispatcher.
         async {
             // Observe the real-time location stream for partial sorts
             this.locationComponent.locationObserverFewMetersStream
                 .lookupPromise(this.locationObserverKey)
                 .onNotification(this.dispatcher) { locationOutcome: LocationOutcome ->
                     // Handle the location event for minor changes
                     newLocationEvent(locationOutcome, significantLocationChange = false)
                 }

             // Observe the stream for significant changes for full sorts
                 this.locationComponent.locationObserverHalfKilometerStream
                   .lookupPromise(this.significationLocationLocationObserverKey)
                   .onNotification(this.dispatcher) { locationOutcome: LocationOutcome ->
                       // Handle the location event for significant changes
                       newLocationEvent(locationOutcome, significantLocationChange = true)
                   }
         }
     }

    override fun stopLocationObserving() {
        async {
            // Unregister from both location streams
            this.locationComponent.locationObserverFewMetersStream.evict(this.locationObserverKey)
            this.locationComponent.locationObserverHalfKilometerStream.evict(this.significationLocationLocationObserverKey)
        }
    }

    override fun retryStationsAfterError() {
         async {
             this.stationComponent.retryStationsAfterError()
         }
    }

    override fun removeObserver(key: ObserverKey) {
        async {
            // Removing a key that was never registered does nothing.
            this.observers.remove(key)
        }
    }

    override fun sortedOKStations(key: ObserverKey): Promise<Any?, Throwable, Pair<List<StationProtocol>?, HashMap<Int, StationProtocol>?>> {
        val promise = Promise<Any?, Throwable, Pair<List<StationProtocol>?, HashMap<Int, StationProtocol>?>>()
        // Configuration finishes before registration, and the current state is replayed at once,
        // so a late subscriber gets data without waiting for the next change.
        async {
            // Make sure the component is configured before registering the observer
            this.configure()

            // Register the observer
            this.observers[key] = promise

            // notify the observer of the current stations availability
            when(val stationAvailability = this.stationAvailablityState) {
                is StationAvailablity.sorted -> promise.notify(Pair(stationAvailability.stations, null))
                is StationAvailablity.unsorted -> promise.notify(Pair(stationAvailability.stations, null))
                is StationAvailablity.unavailable -> promise.notify(Pair(null, null))
            }
        }
        // Returned before configuration runs, so the first notification always arrives later.
        return promise
    }

    private fun setupStationObserving() {
        this.stationComponent.okStations(this.stationObserverKey).onNotification(this.dispatcher) { stations ->
            newStations(stations)
        }
    }

    /**
     * Every new list resets the state to unsorted, discarding any earlier distance order until the
     * sort below runs.
     */
    private fun newStations(newStations: List<StationProtocol>?) {
        Logger2.verbose("(${newStations?.size})")

        // Update internal station availablity state
        this.stationAvailablityState = newStations?.let { StationAvailablity.unsorted(it) } ?: StationAvailablity.unavailable

        // Check if can sort based on current state and location availability
        when (val stationAvailability = this.stationAvailablityState) {
            is StationAvailablity.unsorted -> {
                // In the error state nothing is sent to observers for this list.
                when (val locationAvailability = this.locationAvailabilityState) {
                    is LocationAvailability.available -> {
                        // Both available: full sort
                        performSort(stationAvailability.stations, true, location = locationAvailability.location, locationChange = false)
                    }
                    is LocationAvailability.unavailable -> {
                        // Location unavailable: sort alphabetically
                        performSort(stationAvailability.stations, true, location = null, locationChange = false)
                    }
                    is LocationAvailability.error -> { /* No action */ }
                }
            }
            is StationAvailablity.unavailable -> {
                // Stations became unavailable: notify observers
                this.notifyObserversOf(null, null)
            }
            is StationAvailablity.sorted -> { /* No action */ }
        }
    }

    // Notify observers of the current state
    private fun notifyObserversOf(stations: List<StationProtocol>?, stationsMap: HashMap<Int, StationProtocol>?) {
        // Promises whose key has already been collected are no longer in the map and receive
        // nothing.
        this.observers.values.forEach { promise ->
            promise.notify(Pair(stations, stationsMap))
        }
    }

    // Sort by distance to the location, or alphabetically without one
    private fun performSort(
        stations: List<StationProtocol>,
        updatedStations: Boolean,
        limit: Int? = null,
        location: GeoLocation?,
        locationChange: Boolean
    ) {
        Logger2.verbose("stations: (${stations.size}), updatedStations: ($updatedStations), limit: $limit, location: $location, locationChange: ($locationChange)")

        // Perform the sort
        if (location != null) {
            val sortedStations: List<StationProtocol>
            // The limited path reads the stored sorted list, not the stations argument, and only
            // when the state is sorted; otherwise it falls through to a full sort of the argument.
            val stationAvailablityState = this.stationAvailablityState

            // Differentiate between total or partial (limit) resort
            if (limit != null && stationAvailablityState is StationAvailablity.sorted) {
                // partial limit sort
                val allStations: List<StationProtocol> = stationAvailablityState.stations

                // Ensure limit is not greater than the list size
                val actualLimit = limit.coerceAtMost(allStations.size)

                // With 8 stored stations and limit 20, actualLimit is 8, so every station is
                // re-sorted and the remaining sublist is empty.
                Logger2.verbose("limit sorting")
                // Sort only the first 'actualLimit' stations
                val topSortedStations: List<StationProtocol> = this.sorted(
                    stations = allStations.subList(0, actualLimit),
                    userLocation = location
                )

                // The re-sorted top stations first, then the rest of the list
                sortedStations = topSortedStations + allStations.subList(actualLimit, allStations.size)
                    
            } else {
                // full sort
                Logger2.verbose("sorting all stations")
                sortedStations = this.sorted(stations = stations, userLocation = location)
            }

            // Convert back to map for faster lookup when user location changes
            val stationsMap: HashMap<Int, StationProtocol>? = if (locationChange) {
                // Built only for location-triggered sorts; if two stations share an id, the one
                // later in sorted order wins.
                sortedStations.fold(hashMapOf<Int, StationProtocol>()) { map, station ->
                    map[station.id] = station
                    map
                }
            } else {
                null
            }
            // Update state and notify observers
            this.stationAvailablityState = StationAvailablity.sorted(stations = sortedStations)
            // The id map is non-null only when a location change triggered the sort.
            notifyObserversOf(sortedStations, stationsMap)

        } else {
             // Location is not available for a resort
             Logger2.verbose("sorting alphabetically")
            // Lowercasing uses the device's default locale, and String.compareTo orders by
            // character code, not by language collation.
            val list = stations.sortedWith(sortedAlphabetically)
            // Stored as unsorted, so the next location event does a full sort even from the
            // few-metres stream, since the limited path needs the sorted state.
            this.stationAvailablityState = StationAvailablity.unsorted(list)
            notifyObserversOf(list, null)
        }
    }

    // Re-sort only the first 20 stations
    private fun performPartialSort(
        stations: List<StationProtocol>,
        location: GeoLocation,
        locationChange: Boolean
    ) {
        Logger2.verbose("stations: (${stations.size}), location: ($location), locationChange: ($locationChange)")

        performSort(
            stations = stations,
            updatedStations = false,
            limit = 20,
            location = location,
            locationChange = locationChange
        )
    }

    // Update the station properties Distance To User and sort by them.
    private fun sorted(
        stations: List<StationProtocol>,
        userLocation: GeoLocation
    ): List<StationProtocol> {
        // This writes into the station objects themselves, which are the same objects held in
        // state and already handed to observers.
        stations.forEach { station ->
            val distance = userLocation.distanceTo(station.location)
                .value
                .toInt()

            station.lineOfSightDistanceToUser = Distance(ud_2.b(distance), distance).value.toDouble()
        }

        // Distances were truncated to Int before storing, so stations in the same whole unit
        // compare equal and keep their input order, because sortedBy is stable.
        return stations.map { station ->
            station to station.lineOfSightDistanceToUser
        }.sortedBy { (_, d) ->
            d
        }.map { (s, _) ->
            s
        }
    }

    companion object {
        private fun compareByLowerCaseName(first: StationProtocol, second: StationProtocol): Int {
            val firstLowerCaseName = first.name.lowercase(Locale.getDefault())
            val secondLowerCaseName = second.name.lowercase(Locale.getDefault())
            return firstLowerCaseName.compareTo(secondLowerCaseName)
        }

        fun compareStationsAlphabetically(station1: StationProtocol, station2: StationProtocol): Int {
            return StationSortComponent.compareByLowerCaseName(station1, station2)
        }
    }
}

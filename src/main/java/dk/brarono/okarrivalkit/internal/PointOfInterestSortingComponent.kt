/*
 * Keeps the latest points of interest per key and publishes the nearest ones, sorted by distance,
 * whenever the location or the points change. Two location streams and the arrival flow all go
 * through handleLocationEvent, which sorts under a mutex and emits on a replaying shared flow. A
 * full sort flattens all points, keeps those in proximity and takes the 20 nearest. Smaller moves
 * only re-sort that cached list. Changed points set a flag and replay the current instant
 * location, so the next sort is full. configure() must be called before anything is observed or
 * emitted.
 */
package dk.brarono.okarrivalkit.internal

import dk.brarono.componentkit3.Component
import dk.brarono.okarrivalkit.ArrivalPointsOfInterestComponent
import dk.brarono.okarrivalkit.extensions.inProximity
import dk.brarono.okarrivalkit.extensions.isSimilar
import dk.brarono.okarrivalkit.extensions.sortedByDistanceNearbyPoint
import dk.brarono.okarrivalkit.extensions.sortedByDistancePoint
import dk.brarono.okarrivalkit.publics.ArrivalLocationProviderProtocol
import dk.brarono.okarrivalkit.publics.PointOfInterest
import dk.brarono.okarrivalkit.publics.PointOfInterestKey
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.location2.GeoLocation
import app.location2.LocationFailure
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.location2.RequestId
import observers.observe
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * The point of interest sorting component holds the nearby points of interest once fetched
 *
 *
 * In order to receive updated point of interest from the locations, the configure() method needs to be called
 */
class PointOfInterestSortingComponent(
        private val locationProvider: ArrivalLocationProviderProtocol,
        private val arrivalPointsOfInterestComponent: ArrivalPointsOfInterestComponent
) : Component() {

    /**
     * Set when points change, so the next successful location gets a full sort even if it is
     * insignificant or similar.
     */
    private var newFullSortRequired = false
    /**
     * Last location that reached the sort step; while null, the similarity check never ignores a
     * location.
     */
    private var previousLocation: GeoLocation? = null
    private val observerKey = RequestId()
    /**
     * Points per key as last received; an entry is replaced only when its list differs by equals.
     */
    private val pointsOfInterest = ConcurrentHashMap<PointOfInterestKey, List<PointOfInterest>>()
    /**
     * Replay of one gives new collectors the latest list; DROP_OLDEST replaces the held list, so
     * emit never suspends.
     */
    private val _nearbyPointsOfInterest = MutableSharedFlow<List<NearbyPointOfInterest>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val nearbyPointOfInterest: SharedFlow<List<NearbyPointOfInterest>> = _nearbyPointsOfInterest.asSharedFlow()
    /**
     * Result of the last full sort, at most 20 points; partial sorts reorder it but never replace
     * it.
     */
    private var previousLimitSortedNearbyPointsOfInterest: List<NearbyPointOfInterest>? = null

    /**
     * The location streams and the points' updates call this from their own coroutines; the lock
     * makes each sort and its emit one step, so an older sort can't be emitted after a newer one.
     */
    private val sortLock = Mutex()

    private suspend fun handleLocationEvent(locationEvent: LocationOutcome, isSignificant: Boolean) =
        sortLock.withLock { sortAndEmit(locationEvent, isSignificant) }

    private suspend fun sortAndEmit(locationEvent: LocationOutcome, isSignificant: Boolean) {

        when (locationEvent) {
            is LocationSuccess -> {
                // Branch order matters: a pending full sort wins, then a significant move, and
                // only then is similarity checked. A similar but significant location still gets a
                // full sort.
                val sortedNearbyPointsOfInterest = when {
                    newFullSortRequired -> {
                        newFullSortRequired = false
                        Timber.v("new full sort required")
                        performSort(locationEvent.location)
                    }
                    isSignificant -> {
                        Timber.v("significant location change")
                        performSort(locationEvent.location)
                    }
                    previousLocation?.isSimilar(locationEvent.location) != true -> {
                        Timber.v("location change - ${locationEvent.location.latitude}, ${locationEvent.location.longitude}")
                        performPartialSort(locationEvent.location)
                    } else -> {
                        Timber.v("ignoring too similar change")
                        // Returns before previousLocation changes, so small drifts are measured
                        // from the last sorted location.
                        return
                    }
                }

                // Set even when the sort returned null because no points were stored yet.
                previousLocation = locationEvent.location

                Timber.d("[PointsOfInterest] points sorted: $sortedNearbyPointsOfInterest")
                // Null means no points are stored, so subscribers keep their previous list.
                sortedNearbyPointsOfInterest?.let {
                    _nearbyPointsOfInterest.emit(it)
                }
            }
            LocationFailure -> {
                Timber.d("location error")
                // A failed location publishes an empty list, clearing what subscribers show.
                _nearbyPointsOfInterest.emit(emptyList())
            }

        }

    }

    private fun performPartialSort(location: GeoLocation) =
        performSort(location, true)

    /**
     * A partial sort needs a cached list; if it is null or empty, the full sort runs instead.
     */
    private fun performSort(location: GeoLocation, partialSort: Boolean = false): List<NearbyPointOfInterest>? {
        Timber.v("")
        return if (partialSort && previousLimitSortedNearbyPointsOfInterest?.isEmpty() == false) {
            // only sort the previous sorted nearby points of interest
            val sorted = previousLimitSortedNearbyPointsOfInterest!!.sortedByDistanceNearbyPoint(location)
            Timber.v("$previousLimitSortedNearbyPointsOfInterest")
            sorted
        } else {
            // With no keys, returns null and leaves the cache untouched.
            if (pointsOfInterest.keys.isEmpty())
                return null
            // Proximity filtering runs before sorting, so only nearby points are ranked; the 20
            // nearest become the cache.
            val analFull = pointsOfInterest.toArray()
                    .inProximity(location)
                    .sortedByDistancePoint(location)
                    .take(20)
            previousLimitSortedNearbyPointsOfInterest = analFull
            analFull
        }

    }

    /**
     * Half-kilometer events are marked significant and force full sorts; instant events allow
     * partial sorts.
     */
    private fun setupLocationObserving() {
        locationProvider.locationObserverInstantStream.observe(observerKey).notificationFlow
                .onEach { handleLocationEvent(it, false) }
                .launchIn(coroutineScope)
        locationProvider.locationObserverHalfKilometerStream.observe(observerKey).notificationFlow
                .onEach { handleLocationEvent(it, true) }
                .launchIn(coroutineScope)
    }


    /**
     * Each changed entry triggers its own re-sort, so three changed keys can run three sorts in a
     * row.
     */
    internal suspend fun updatePointsOfInterestWithLocation(pointsOfInterestMap: Map<PointOfInterestKey, List<PointOfInterest>>) {
        pointsOfInterestMap.forEach {
            //only update if they aren't the same as they were
            val noPreviouslilyUpdated = pointsOfInterest.isEmpty()
            Timber.v("${pointsOfInterest[it.key] == it.value}")
            if (pointsOfInterest[it.key] != it.value) {
                pointsOfInterest[it.key] = it.value
                Timber.v("key = ${it.key}, updated elements = ${it.value.size}")
                Timber.v("total elements = ${pointsOfInterest.toArray().size}")
                // The first entry ever received always re-sorts, because the cache is still null.
                if (!noPreviouslilyUpdated || previousLimitSortedNearbyPointsOfInterest == null) {
                    newFullSortRequired = true
                    previousLocation = null //this will ensure a new full sorty
                    // Replays the latest instant location, if any, through the locked handler;
                    // otherwise the flag waits for the next event.
                    locationProvider.locationObserverInstantStream.value?.let { locationEventOutcome ->
                        handleLocationEvent(locationEventOutcome, isSignificant = false)
                    }
                    //we expect previouseLocation and previosuSorted to be set in handleLocationEvent
                }
            }
        }
    }

    /**
     * Clears the sort state, starts location observing, then collects the arrival flow so that
     * each received map updates the stored points.
     */
    fun configure() {
        previousLocation = null
        previousLimitSortedNearbyPointsOfInterest = null
        setupLocationObserving()
        coroutineScope.launch {
            arrivalPointsOfInterestComponent.getArrivalFlow().collect(object : FlowCollector<Map<PointOfInterestKey, List<PointOfInterest>>> {
                override suspend fun emit(value: Map<PointOfInterestKey, List<PointOfInterest>>) {
                    updatePointsOfInterestWithLocation(value)
                }
            })
        }
    }


}

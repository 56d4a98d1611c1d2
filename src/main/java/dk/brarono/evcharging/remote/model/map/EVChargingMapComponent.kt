/*
 * Turns map viewport changes into debounced charging-location searches and hands the results to
 * subscribers. mapVisibilityUpdated sends a bounding box into a user or non-user shared flow, but
 * only when the comparison handler reports it as significantly different from the active box. A
 * single collector debounces both flows, merges them, drops consecutive duplicates and calls
 * performStationRequest. That method cancels any in-flight promise, reads the filter parameters,
 * waits for the result and passes it to handleLocationsAndClustersResult, which updates the region
 * watcher and data subscriber and reports state to the notifier. A filter change replays the last
 * requested box.
 */
package dk.brarono.evcharging.remote.model.map

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsRequestError
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfiguration
import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsRequestProtocol
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestEvent
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestStateNotifier
import app.evcharging.model.BoundingBox
import app.evcharging.EVGeoZone
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import app.logging2.Logger2 as Logger

internal class EVChargingMapComponent(
    private val requestComponent: EVChargingLocationsRequestProtocol,
    private val dataSubscriber: EVChargingLocationsComponentProtocol,
    private val regionStatusWatcher: EVChargingStatusRegionWatcherProtocol,
    internal val filterComponent: BrameZaComponentProtocol,
    private val remoteConfigurationComponent: EVChargingRemoteConfigurationComponentProtocol,
    private val watcher: EVChargingLocationRequestStateNotifier
) : Component(), EVChargingMapComponentProtocol {
    /**
     * Holds the last box passed to performStationRequest, so handleUpdatedFilter can repeat the
     * search with new filters. It stays null until the first request, and filter changes before
     * then do nothing.
     */
    private var boundingBoxToRequest: BoundingBox? = null
    /**
     * Holds the in-flight search. It is cancelled when a newer request starts, and that cancelled
     * promise then reaches the Cancelled branch.
     */
    private var currentRequest: Promise<EVGeoZone, EVChargingStationsRequestError, Any?>? = null
    /**
     * Starts false and becomes true after any success, cancellation or non-retried error. So an
     * error retries only after an earlier request has completed.
     */
    private var retryOnce: Boolean = false
    private var boundingBoxComparisonHandler =
        EVChargingMapBoundingBoxComparisonHandler()
    /**
     * Replay of one plus one extra buffer slot lets the non-suspending tryEmit in
     * mapVisibilityUpdated hand a box to the collector.
     */
    internal val userInitiatedActionFlow = MutableSharedFlow<BoundingBox>(1, 1)
    private val nonUserInitiatedActionFlow = MutableSharedFlow<BoundingBox>(1, 1)

    internal val defaultUserInitiatedSampleTime =
        EVChargingRemoteConfiguration.defaultSystemParameters.systemParameters.minimumIntervalBetweenClustersSearchMs.milliseconds
    /**
     * Gives the user debounce window from remote configuration. It falls back to the default when
     * the configuration, its parameters or the interval is null.
     */
    private val userInitiatedSampleTimeFlow = remoteConfigurationComponent.updatedRemoteConfigurationPublisher.map {
        it?.systemParameters?.minimumIntervalBetweenClustersSearchMs?.milliseconds ?: defaultUserInitiatedSampleTime
    }

    init {
        setupFilterUpdatedObservation()
        createStationPublisher()
    }

    private fun createStationPublisher() {
        coroutineScope.launch {
            // Non-user boxes wait a fixed 2000 ms. User boxes wait the configured window, and
            // flatMapLatest restarts that debounce whenever the window changes. For example, with
            // a 500 ms window, two user boxes 100 ms apart send only the second to a request.
            // distinctUntilChanged then skips a box equal to the one emitted just before it from
            // either flow.
            merge(
                nonUserInitiatedActionFlow.debounce(2000),
                userInitiatedSampleTimeFlow.flatMapLatest { timedOutUserEvent ->
                    userInitiatedActionFlow.debounce(timedOutUserEvent)
                }
            ).distinctUntilChanged().collect { boundingBox ->
                performStationRequest(boundingBox)
            }
        }
    }

    private fun handleLocationsAndClustersResult(
        result: Result<EVGeoZone, EVChargingStationsRequestError>,
        boundingBox: BoundingBox
    ) {
        watcher.notify(EVChargingLocationRequestEvent.LOADING)
        when (result) {
            is Result.Success -> {
                watcher.notify(EVChargingLocationRequestEvent.SUCCESS)
                Logger.info("[EVIssue - SearchLocationsAndClusters] emit success")
                // Only a successfully fetched box becomes the reference for later significance
                // checks.
                boundingBoxComparisonHandler.activeBoundingBox = boundingBox
                result.value.let { geoZone ->
                    regionStatusWatcher.watch(geoZone.displayRegion.geohashes)
                    dataSubscriber.updatedStationsAndClusters(
                        geoZone.chargingLocations,
                        geoZone.clusters
                    )
                }
                // Re-arms the single retry for the next error.
                resetRetryOnce()
            }
            is Result.Error -> {
                //Retry once
                if (retryOnce) {
                    // The retry reuses the same box and therefore rereads the current filters.
                    performStationRequest(boundingBox)
                    retryOnce = false
                } else {
                    resetRetryOnce()
                    // The error code is sent as a string. It is empty when the error has no code.
                    watcher.notify(EVChargingLocationRequestEvent.ERROR("${result.error.code?.toInt() ?: ""}"))
                    Logger.info("[EVIssue - SearchLocationsAndClusters] emit retry")
                }
            }
            is Result.Cancelled -> {
                watcher.notify(EVChargingLocationRequestEvent.CANCEL)
                resetRetryOnce()
                Logger.info("[EVIssue - SearchLocationsAndClusters] emit cancel")
            }
        }
    }

    internal fun handleUpdatedFilter() {
        boundingBoxToRequest?.let { performStationRequest(it) }
    }

    internal fun performStationRequest(boundingBox: BoundingBox) {
        boundingBoxToRequest = boundingBox
        watcher.notify(EVChargingLocationRequestEvent.LOADING)
        // Cancelling the previous promise lets only the newest box's result update subscribers.
        currentRequest?.cancel()
        async {
            Logger.debug("Fetching new map data")
            val requestParameters =
                runBlocking(EmptyCoroutineContext) { filterComponent.searchRequestParameters() }
            currentRequest = requestComponent.geoZones(
                boundingBox = boundingBox,
                filters = requestParameters
            )
            val result = currentRequest!!
                .waitForResult()
            handleLocationsAndClustersResult(result, boundingBox)
        }
    }

    private fun resetRetryOnce() {
        retryOnce = true
    }

    private fun setupFilterUpdatedObservation() {
        coroutineScope.launch {
            filterComponent.brameZaOptionFlow.collect {
                handleUpdatedFilter()
            }
        }
    }

    /*
     * EVChargingMapComponentProtocol implementations
     */
    override fun mapVisibilityInvalidated() {
        // Invalidation runs only after a successful request has set an active box.
        async {
            if (boundingBoxComparisonHandler.activeBoundingBox != null) {
                boundingBoxComparisonHandler.invalidateActiveBoundingBox()
            }
        }
    }

    override fun mapVisibilityUpdated(boundingBox: BoundingBox, userTriggered: Boolean) {
        if (userTriggered) {
            // User gestures and other moves use different thresholds, 90.0 and 75.0, and go to
            // separate flows so each gets its own debounce. The Boolean returned by tryEmit is
            // ignored.
            if (boundingBoxComparisonHandler.isActiveBoundingBoxSignificantlyDifferent(boundingBox, 90.0)) {
                userInitiatedActionFlow.tryEmit(boundingBox)
            }
        } else if (boundingBoxComparisonHandler.isActiveBoundingBoxSignificantlyDifferent(boundingBox, 75.0)) {
            nonUserInitiatedActionFlow.tryEmit(boundingBox)
        }
    }
}

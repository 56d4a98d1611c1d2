/*
 * Decides whether an empty-map dialog should appear over the EV charging map and exposes that
 * decision as a read-only state flow. Map bounds, charging location positions, the filter state
 * and the location request event are combined into one boolean, which is shared eagerly with a
 * replay of one. That boolean is then combined with an external force-hide flag. A true result is
 * published only after a three-second wait, while false is published at once.
 */
package shape.dk.okbil.pages.find.ev_charging.empty_map_dialog

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestEvent
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcher
import evbounds.EVChargingFindVisibleBoundsComponent
import evbounds.EVChargingFindVisibleBoundsModel
import ev.filter.ui.FilterVisibility
import ev.filter.ui.FilterVisibilityModel
import app.bindings.DebugFeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.logging2.Logger2 as Logger

class EmptyMapDialogViewModel(
    filterLocationsComponent: EVChargingFilterLocationsComponent,
    evBounds: EVChargingFindVisibleBoundsComponent,
    private val featureFlagAvailability: DebugFeatureFlags,
    private val brameZaBottomSheetController: FilterVisibility,
    private val emptyDialogExternalVisibilityController: EmptyMapDialogExternalVisibilityController,
    watcher: EVChargingLocationRequestWatcher
) {
    /**
     * Starts false, so the dialog stays hidden until the pipeline first publishes true.
     */
    private val _showEmptyMapDialogFlow = MutableStateFlow(false)
    val showEmptyMapDialogFlow = _showEmptyMapDialogFlow.asStateFlow()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Emits nothing until all four sources have emitted once. The casts require the bounds and
     * filter controllers to be the model implementations, or construction throws
     * ClassCastException. This property is declared before init, so it exists before collection
     * starts.
     */
    private val shouldShowEmptyMapDialogFlow = combine(
        (evBounds as EVChargingFindVisibleBoundsModel).boundsFlow,
        filterLocationsComponent.chargingLocationsPositionFlow,
        (brameZaBottomSheetController as FilterVisibilityModel).state,
        watcher.evChargingLocationsRequestWatcherFlow
    ) { bounds, locations, filterState, requestLocationsEvent ->
        computeShouldShowEmptyMapDialog(bounds, locations, requestLocationsEvent, filterState)
    }
        .shareIn(scope, SharingStarted.Eagerly, 1)

    init {
        collectEmptyMapDialogFlow()
    }

    /**
     * Opens the filter sheet by setting its visibility flag directly.
     */
    fun showFilterDialog() {
        (brameZaBottomSheetController as FilterVisibilityModel).visibilityController.flag.value = true
    }

    private fun collectEmptyMapDialogFlow() {
        scope.launch {
            combine(
                shouldShowEmptyMapDialogFlow,
                emptyDialogExternalVisibilityController.forceHideFlow
            ) { shouldShow, forceHide ->
                shouldShow && !forceHide
            }.collectLatest {
                // Showing is delayed so that a newer value within the wait cancels it
                if (it) {
                    // collectLatest cancels this wait when a newer value arrives, so true followed
                    // by false within 3,000 ms leaves the dialog hidden.
                    delay(WAITING_DURATION)
                }
                _showEmptyMapDialogFlow.value = it
            }
        }
    }

    /**
     * Compute if the empty map dialog should show, depending on
     * the markers visible on the map +
     * the [EVChargingLocationRequestEvent] +
     * whether the filter differs from its default
     */
    private fun computeShouldShowEmptyMapDialog(
        bounds: LatLngBounds?,
        locations: List<LatLng?>?,
        requestLocationEvent: EVChargingLocationRequestEvent,
        isFilterNotDefault: Boolean,
    ): Boolean {
        // True only when bounds exist and at least one non-null location lies inside them. Null
        // bounds, an empty list, or a list of [null, a point outside] all count as no visible
        // marker.
        val isMapDisplayingAnyMarkerLocations = bounds != null &&
                locations.isNullOrEmpty().not() &&
                locations.any { it != null && bounds.contains(it) }
        val isRequestLocationStateSuccess =
            requestLocationEvent == EVChargingLocationRequestEvent.SUCCESS
        val isFeatureFlagEnabled = featureFlagAvailability.isEnabled()

        Logger.AutoStartLogger.verbose(
            "[EmptyMapDialog] isFilterNotDefault: $isFilterNotDefault " +
                    "isFeatureFlagEnabled: $isFeatureFlagEnabled " +
                    "mapIsNotDisplayingAnyMarker: ${!isMapDisplayingAnyMarkerLocations} " +
                    "isRequestLocationStateSuccess: $isRequestLocationStateSuccess"
        )

        // All four conditions must hold, so a request event other than SUCCESS or a filter at its
        // default keeps the dialog hidden.
        return (
                isFeatureFlagEnabled &&
                        isFilterNotDefault &&
                        isMapDisplayingAnyMarkerLocations.not() &&
                        isRequestLocationStateSuccess
                ).also {
                Logger.AutoStartLogger.verbose("[EmptyMapDialog] should show empty map : $it")
            }
    }

    private companion object {
        /**
         * Milliseconds to wait before showing the dialog.
         */
        const val WAITING_DURATION = 3_000L
    }
}

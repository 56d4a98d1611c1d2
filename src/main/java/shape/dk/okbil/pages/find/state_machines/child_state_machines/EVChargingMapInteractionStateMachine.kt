/*
 * Drives the map camera, info card, route and pins for EV charging from the current location, GPS,
 * tracking and selection state. Each handler reads the shared state from stateDelegate
 * (permission, the combined availability state, user location availability, tracksUserState, map
 * activity) together with this object's own selection and arrival state. It then picks a branch
 * and issues calls in sequence through actionDelegate (camera, route, info card, buttons) and
 * featureDelegate (pins). Most calls are awaited with waitForResult, so each step finishes before
 * the next starts. configure must run before any handler; until then every delegate call is
 * skipped through the safe-call chain and only the local selection state changes.
 */
package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.di2.DefaultAppConfig
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfigurationAvailabilityProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent
import app.logging2.Logger2 as Logger
import pointofinterest.PointOfInterestCardModeComponentProtocol
import shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionState
import shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionStateComponentProtocol
import shape.dk.okbil.pages.find.state_machines.ArrivedAtEVChargingLocationState
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.EVMarkerItemSelectionState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability
import app.location2.SimpleLocation
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionState
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import app.barcode.EVLocationCluster
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.RennoFenStation
import app.logging2.e_2
import app.evcharging.model.BoundingBox
import app.location2.GeoLocation
import app.logging2.Logger2
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.state_machines.GPSState
import shape.dk.okbil.pages.find.state_machines.MapUserActivityState
import kotlinx.coroutines.CoroutineDispatcher
import app.logging2.Logger2.AutoStartLogger

/**
 * Four components are injected. The selection component mirrors the current marker selection, the
 * card-mode component switches the point-of-interest card between normal and navigation mode, the
 * map component receives visible bounding boxes, and the roaming component decides in enable which
 * onboarding buttons appear.
 */
class EVChargingMapInteractionStateMachine(
    private val chargingLocationMapSelectionStateComponent: EVChargingLocationMapSelectionStateComponentProtocol,
    private val pointOfInterestCardModeComponent: PointOfInterestCardModeComponentProtocol,
    private val evChargingMapComponent: EVChargingMapComponentProtocol,
    private val roamingAvailabilityComponent: EVChargingRemoteConfigurationAvailabilityProtocol,
) : MapInteractionStateMachineChildProtocol<EVChargingActions> {
    /**
     * Every transition is logged. enable sets this to true and disable sets it to false. The
     * debug-menu subscription reads it at each emission rather than at subscribe time, so a value
     * that arrives while the map is disabled hides the menu.
     */
    override var isEnabled: Boolean = false
        set(value) {
            Logger.log("MapInteractionState [isEnabled] $field -> $value")
            field = value
        }

    /**
     * Shared map state that every handler reads and several handlers write back (tracksUserState);
     * it is null until configure runs, and then no state-based branch matches.
     */
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null

    /**
     * Receives camera, route, info-card and button commands; it is null until configure, and each
     * call through it is then skipped silently.
     */
    override var actionDelegate: MapActions? = null

    /**
     * Receives pin commands (show, hide, deselect, draw locations and clusters); it is null until
     * configure.
     */
    override var featureDelegate: EVChargingActions? = null

    /**
     * Only getLocations reads this list, and it feeds the zoom-to-closest-locations calls in
     * dontTrackUser and gpsEnabled. Nothing in this class writes it, so it stays empty until a
     * caller assigns it, and those zooms then get an empty list.
     */
    var chargingLocations: List<EVChargingLocation> = emptyList()

    /**
     * Starts as notArrived, and its setter logs every transition.
     * arrivedAtSelectedEVCharginLocation combines it with the selection state.
     */
    private var arrivedAtEVChargingLocationState: ArrivedAtEVChargingLocationState =

        ArrivedAtEVChargingLocationState.notArrived
        set(value) {
            Logger.log(
                "MapInteractionState [ArrivedAtEVChargingLocationState] $field -> $value"
            )
            field = value
        }

    /**
     * Holds the marker the user selected. Assign it only through
     * setEvChargingLocationSelectionState so that the selection component stays in step with it.
     */
    private var evChargingLocationSelectionState: EVMarkerItemSelectionState =

        EVMarkerItemSelectionState.noEVChargingLocationSelected

    /**
     * True only when both states hold and the ids match. For example, arrived at location id 7
     * while marker 7 is selected gives true, but arrived at 7 with marker 9 selected, or nothing
     * selected, gives false.
     */
    private fun arrivedAtSelectedEVCharginLocation(): Boolean {
        val arrived = arrivedAtEVChargingLocationState as? ArrivedAtEVChargingLocationState.arrived
        val selected = evChargingLocationSelectionState as? EVMarkerItemSelectionState.selected
        if (arrived != null && selected != null) {
            return arrived.evChargingLocation.locationId == selected.evMarkerItem.id
        }

        return false
    }

    /**
     * Fires the hide without awaiting it. disable and the other handlers call
     * doHidePointOfInterestInfoCard directly when they need the card hidden before the next step.
     */
    private fun hideInfoCard() {
        actionDelegate?.doHidePointOfInterestInfoCard()
    }

    /**
     * Logs old and new values, stores the new value, then pushes the matching
     * EVChargingLocationMapSelectionState (selected with the same marker, or unselected). The when
     * covers both selection cases, so every change reaches the component.
     */
    private fun setEvChargingLocationSelectionState(value: EVMarkerItemSelectionState) {
        Logger.log(
            "MapInteractionState [EVChargingLocationSelectionState] $evChargingLocationSelectionState -> $value"
        )
        evChargingLocationSelectionState = value
        when (value) {
            is EVMarkerItemSelectionState.selected -> {
                chargingLocationMapSelectionStateComponent.update(
                    EVChargingLocationMapSelectionState.selected(value.evMarkerItem)
                )
            }
            EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                chargingLocationMapSelectionStateComponent.update(
                    EVChargingLocationMapSelectionState.unselected
                )
            }
        }
    }

    /**
     * Navigation mode is set only while tracking toward a selected marker that has not been
     * reached (trackUser and userLocationUpdated); every other path uses normal mode.
     */
    private fun setPointOfInterestCardNavigationMode() {
        pointOfInterestCardModeComponent.setMode(PointOfInterestCardModeComponent.Mode.navigation)
    }

    private fun setPointOfInterestCardNormalMode() {
        pointOfInterestCardModeComponent.setMode(PointOfInterestCardModeComponent.Mode.normal)
    }

    /**
     * Subscribes to the app-wide roamingAvailability setting. For each emitted boolean the menu is
     * shown only if this machine is enabled and the value is true; otherwise it is hidden.
     */
    private fun showEVDebugButtonIfAllowed() {
        DefaultAppConfig.instance
            .settings
            .roamingAvailability
            .subscribe { onlyShowDebugMenuForAllowedTypes ->
                if (isEnabled && onlyShowDebugMenuForAllowedTypes) {
                    actionDelegate?.showEVDebugMenu()
                } else {
                    actionDelegate?.hideEVDebugMenu()
                }
            }
    }

    /**
     * Fires the info card without awaiting it; only the location-unavailable branches of
     * selectedEVMarkerItemChanged use this wrapper.
     */
    private fun showInfoCard() {
        actionDelegate?.showInfoCard()
    }

    /**
     * Returns silently unless stateDelegate exists and reports an available user location, so the
     * camera never moves to a stale or missing position. The zoom result is not awaited.
     */
    private fun zoomToUserCentered() {
        val stateDelegate = stateDelegate ?: return
        val userLocationAvailability = stateDelegate.userLocationAvailability ?: return
        val userLocation =
            if (userLocationAvailability is UserLocationAvailability.available) {
                userLocationAvailability.userLocation
            } else {
                return
            }

        actionDelegate?.zoomToUserCenteredMedium(userLocation)
    }

    /**
     * The previous selection is read before it is cleared, so the old pin can still be deselected.
     * The state is cleared first, then the route is removed and awaited, then the pin is
     * deselected. The card hide at the end is not awaited.
     */
    suspend fun deselectEVChargingLocation() {
        Logger.log("deselect location")

        val previouslySelectedChargingLocation = evChargingLocationSelectionState

            setEvChargingLocationSelectionState(EVMarkerItemSelectionState.noEVChargingLocationSelected)

            actionDelegate?.doRemoveRoute()?.waitForResult()

            if (previouslySelectedChargingLocation is EVMarkerItemSelectionState.selected) {
                featureDelegate
                    ?.doDeselectMapPin(previouslySelectedChargingLocation.evMarkerItem)
                    ?.waitForResult()
            }
            actionDelegate?.doHidePointOfInterestInfoCard()
    }

    /**
     * The flag drops first so that later debug-menu emissions hide the menu. The selected pin is
     * deselected before the selection is cleared, the reverse of deselectEVChargingLocation. The
     * card, route and pins are then removed in turn, each awaited.
     */
    override suspend fun disable() {
        isEnabled = false
        actionDelegate?.hideEVDebugMenu()?.waitForResult()
        actionDelegate?.disableSearchEVLocationsAndClustersView()
        val selectedEVChargingLocationSelectionState = evChargingLocationSelectionState
        if (selectedEVChargingLocationSelectionState is EVMarkerItemSelectionState.selected) {
            val evChargingLocation = selectedEVChargingLocationSelectionState.evMarkerItem
            featureDelegate?.doDeselectMapPin(evChargingLocation)?.waitForResult()
            setEvChargingLocationSelectionState(EVMarkerItemSelectionState.noEVChargingLocationSelected)
        }
        actionDelegate?.doHidePointOfInterestInfoCard()?.waitForResult()
        actionDelegate?.doRemoveRoute()?.waitForResult()
        featureDelegate?.hideMapPins()?.waitForResult()
    }

    /**
     * Acts only when the combined location state is available. With nothing selected it zooms to
     * the closest charging locations while keeping the user in view. With a selection it either
     * zooms to the user and the reached location or only shows the card. Either way it then checks
     * location settings. Every other state leaves the map untouched.
     */
    override suspend fun dontTrackUser() {
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            this.stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = this.stateDelegate?.userLocationAvailability
        val evMarkerItemSelectionState = this.evChargingLocationSelectionState
        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            evMarkerItemSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            setPointOfInterestCardNormalMode()
            if (userLocationAvailability is UserLocationAvailability.available) {
                // getLocations builds a fresh list on each call, so the zoom uses whatever
                // chargingLocations holds at this moment.
                this.actionDelegate?.doZoomToClosestLocationsAndKeepUserWithinBounds(
                    userLocationAvailability.userLocation,
                    this.getLocations()
                )?.waitForResult()
            }
            // Runs even when no user location is known, so the settings check is not tied to the
            // zoom above.
            this.actionDelegate?.doCheckLocationSettings()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            evMarkerItemSelectionState is EVMarkerItemSelectionState.selected) {
            setPointOfInterestCardNormalMode()
            if (this.arrivedAtSelectedEVCharginLocation()) {
                if (userLocationAvailability is UserLocationAvailability.available) {
                    this.actionDelegate?.doZoomToVisibleUserAndArrivedSelectedLocation(
                        userLocationAvailability.userLocation,
                        evMarkerItemSelectionState.evMarkerItem.location
                    )?.waitForResult()
                }
            } else {
                // When the marker has not been reached this branch moves no camera; it only shows
                // the card, and only if a user location exists.
                if (userLocationAvailability is UserLocationAvailability.available) {
                    this.actionDelegate?.showInfoCard()
                }
            }
            this.actionDelegate?.doCheckLocationSettings()?.waitForResult()
        } else {
            // Do nothing
        }
    }

    /**
     * Sets up EV mode in a fixed order: flag, list and search buttons hidden, search view on,
     * roaming-dependent buttons, debug menu, then trackUser for the initial camera. After that it
     * shows the user location, shows the pins and enables the feature delegate, and readyForEvents
     * comes last.
     */
    override suspend fun enable() {
        Logger.d("[Filters] evcharging state machine ENABLE")
        isEnabled = true
        this.actionDelegate?.doToggleListButton(false)
        this.actionDelegate?.doToggleSearchButton(false)
        this.actionDelegate?.enableSearchEVLocationsAndClustersView()
        // With roaming and filtering on, the left onboarding button and the next button are shown
        // and the right one is hidden; with it off, the right button is shown and the other two
        // are hidden.
        val isRoaming = this.roamingAvailabilityComponent.isRoamingAndFilteringEnabled()
        this.actionDelegate?.showEVOnboardingRightButton(!isRoaming)
        this.actionDelegate?.showEVOnboardingLeftButton(isRoaming)
        this.actionDelegate?.showBrameZaButton(isRoaming)
        this.showEVDebugButtonIfAllowed()
        this.trackUser()
        // This uses the raw permission state, so the user dot is shown whenever permission is
        // granted, even if GPS or the location itself is unavailable.
        if (this.stateDelegate?.locationPermissionState is LocationPermissionState.granted) {
            this.actionDelegate?.doShowUserLocation(true)?.waitForResult()
        }
        this.actionDelegate?.doHideJalvoRioButton()
        this.featureDelegate?.showMapPins()?.waitForResult()
        this.featureDelegate?.enable()
        this.actionDelegate?.readyForEvents()
    }

    // Maps the charging locations to their coordinates.
    fun getLocations(): List<SimpleLocation> {
        var simpleLocations: MutableList<SimpleLocation> = mutableListOf()
        val chargingLocations = this.chargingLocations
        // Produces one SimpleLocation per charging location, in the same order. An empty
        // chargingLocations gives an empty list.
        chargingLocations.forEach { location ->
            val simpleLocation = SimpleLocation(location.latitude, location.longitude)
            simpleLocations.add(simpleLocation)
        }
        return simpleLocations
    }

    /**
     * Covers all four combinations of tracking and selection. Tracking is switched off when it was
     * on. With no selection the camera goes to the country-wide view and the card hides. With a
     * selection the route is removed and the camera zooms to that marker with its card. A null
     * stateDelegate gives a null tracksUserState, and nothing runs.
     */
    override suspend fun gpsDisabled() {
        Logger.log("")
        val tracksUserState = this.stateDelegate?.tracksUserState
        val evMarkerItemSelectionState = this.evChargingLocationSelectionState
        if (tracksUserState is TracksUserState.trackUser && evMarkerItemSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            this.stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
            this.actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (tracksUserState is TracksUserState.trackUser && evMarkerItemSelectionState is EVMarkerItemSelectionState.selected) {
            this.stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
            this.actionDelegate?.doRemoveRoute()?.waitForResult()
            this.actionDelegate?.doZoomToLocationAndShowInfoCard(evMarkerItemSelectionState.evMarkerItem.location)?.waitForResult()
        } else if (tracksUserState is TracksUserState.dontTrackUser && evMarkerItemSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            this.actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (tracksUserState is TracksUserState.dontTrackUser && evMarkerItemSelectionState is EVMarkerItemSelectionState.selected) {
            this.actionDelegate?.doRemoveRoute()?.waitForResult()
            this.actionDelegate?.doZoomToLocationAndShowInfoCard(evMarkerItemSelectionState.evMarkerItem.location)?.waitForResult()
        } else {
            // Do nothing
        }
    }

    /**
     * When the combined state is available with nothing selected, tracking turns on and the camera
     * zooms to the closest locations centered on the user. With a selection it shows the user and
     * the marker, then recalculates the route. Unavailable with nothing selected falls back to the
     * country-wide view. Unavailable with a selection does nothing.
     */
    override suspend fun gpsEnabled() {
        e_2.a.a("")
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val evChargingLocationSelectionState = evChargingLocationSelectionState

        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            // Tracking turns on even when no user location exists yet. The zoom below is skipped
            // in that case, but the flag stays set.
            stateDelegate?.tracksUserState = TracksUserState.trackUser
            if (userLocationAvailability is UserLocationAvailability.available) {
                // Track closest station
                val userLocation = userLocationAvailability.userLocation
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                    userLocation,
                    getLocations()
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected
        ) {
            // Keep show selected location with user
            if (userLocationAvailability is UserLocationAvailability.available) {
                val userLocation = userLocationAvailability.userLocation
                actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                    userLocation,
                    evChargingLocationSelectionState.evMarkerItem.location
                )?.waitForResult()

                // Calculate route
                actionDelegate?.doCalculateVehicleRoute(
                    userLocation,
                    evChargingLocationSelectionState.evMarkerItem.location
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            // Zoom to Denmark because the location is unavailable
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        }
    }

    // Set tracksUserState to trackUser when the location is unavailable, the user is not tracked and no location is selected
    fun initStateForEVMap() {
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val evChargingLocationSelectionState = evChargingLocationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState

        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && tracksUserState is TracksUserState.dontTrackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            // Only the flag changes here; no camera or card action runs, and the method does not
            // suspend.
            stateDelegate?.tracksUserState = TracksUserState.trackUser
        }
    }


    /**
     * The user dot is removed first in every case, including when no branch matches. The four
     * branches mirror gpsDisabled, but no route is removed here.
     */
    override suspend fun locationPermissionDenied() {
        val evChargingLocationSelectionState = evChargingLocationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState
        actionDelegate?.doDontShowUserLocation()?.waitForResult()
        if (tracksUserState is TracksUserState.trackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            // Turn off location tracking
            stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (tracksUserState is TracksUserState.trackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected
        ) {
            // Turn off location tracking
            stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
            actionDelegate?.doZoomToLocationAndShowInfoCard(evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
        } else if (tracksUserState is TracksUserState.dontTrackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            // Zoom to Denmark because user tracking is off
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (tracksUserState is TracksUserState.dontTrackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected
        ) {
            // Zoom to selected location because user tracking is off and a station is selected
            actionDelegate?.doZoomToLocationAndShowInfoCard(evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
        }
    }

    /**
     * After the user dot is shown, zoomAvailability repositions the camera using the state at that
     * moment.
     */
    override suspend fun locationPermissionGranted() {
        actionDelegate?.doShowUserLocation(true)?.waitForResult()
        zoomAvailability()
    }

    /**
     * Forwards the visible bounding box and the re-evaluation flag unchanged; this class does no
     * filtering of its own.
     */
    fun mapVisibilityChanged(boundingBox: BoundingBox, shouldEvaluateVisibleMapRect: Boolean) {
        evChargingMapComponent.mapVisibilityUpdated(boundingBox, shouldEvaluateVisibleMapRect)
    }

    /**
     * Forwards both lists and isUpdate to the feature delegate and waits for them to be drawn. The
     * state values read below do not change what is forwarded.
     */
    suspend fun newEVChargingLocationsAndClustersList(
        evChargingLocations: List<EVChargingLocation>,
        clusters: List<EVLocationCluster>,
        isUpdate: Boolean
    ) {
        e_2.a.k("new locations $isUpdate")
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val tracksUserState = stateDelegate?.tracksUserState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val mapUserActivityState = stateDelegate?.mapUserActivityState

        featureDelegate?.showChargingLocationsAndClusters(
            evChargingLocations,
            clusters, isUpdate = isUpdate
        )?.waitForResult()
    }

    /**
     * Not a suspend function, so any result from the feature delegate is dropped rather than
     * awaited.
     */
    fun newRennoFenChargingStations(rennoFenStation: List<RennoFenStation>) {
        featureDelegate?.showRennoFenChargingStations(rennoFenStation)
    }

    /**
     * The first matching branch wins. Available with nothing selected turns tracking on and
     * centers on the user. Available with a selection needs a known user location, then shows both
     * points and recalculates the route. Unavailable with nothing selected shows the country-wide
     * view. Unavailable with a selection matches nothing.
     */
    override suspend fun zoomAvailability() {
        AutoStartLogger.verbose("zoom")

        val locationPermissionAndGPSState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val selectionState = evChargingLocationSelectionState
        val isAvailable = locationPermissionAndGPSState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
        when {
            isAvailable && selectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                zoomToUserCentered()
            }
            isAvailable && selectionState is EVMarkerItemSelectionState.selected -> {
                // When the combined state is available but the user location is not, the method
                // returns before any zoom or route call.
                var _userLocationAvailability = userLocationAvailability as? UserLocationAvailability.available ?: return
                actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                    _userLocationAvailability.userLocation,
                    selectionState
                        .evMarkerItem
                        .location,
                )?.waitForResult()

                actionDelegate?.doCalculateVehicleRoute(
                    _userLocationAvailability.userLocation,
                    selectionState
                        .evMarkerItem
                        .location,
                )?.waitForResult()
            }
            locationPermissionAndGPSState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
                    && selectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
        }
    }


    /**
     * Clears any selected marker, route and card first, then stops tracking, then zooms to fit the
     * cluster's locations, each step awaited in turn.
     */
    suspend fun selectedCluster(locations: List<GeoLocation>) {
        deselectEVChargingLocation()
        actionDelegate?.dontTrackUser()?.waitForResult()
        actionDelegate?.doZoomToLocations(locations)?.waitForResult()
    }

    /**
     * Six combinations of location state, tracking and selection are checked in order. For
     * example, with location available, tracking off and a marker selected, the selection is
     * cleared, tracking turns on, the route is removed, the pin is deselected, then the camera
     * centers on the user and the card hides. Location unavailable while tracking matches no
     * branch, so nothing happens.
     */
    override suspend fun resetMap() {
        val locationState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val locationAvailability = stateDelegate?.userLocationAvailability
        val evChargingState = evChargingLocationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState

        // Store conditions in variables
        val isAvailableAndDontTracking = locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
                tracksUserState is TracksUserState.dontTrackUser
        val isAvailableAndTracking = locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
                tracksUserState is TracksUserState.trackUser
        val isUnavailableAndDontTracking = locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable &&
                tracksUserState is TracksUserState.dontTrackUser


        // Check conditions in the order specified
        when {
            // First Condition
            isAvailableAndDontTracking && evChargingState is EVMarkerItemSelectionState.selected -> {
                // The field is cleared first, but the local evChargingState still holds the
                // selected marker through the smart cast, so the pin can be deselected below.
                setEvChargingLocationSelectionState(
                    EVMarkerItemSelectionState.noEVChargingLocationSelected
                )
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                actionDelegate?.doRemoveRoute()?.waitForResult()
                // Both paths end with a centered zoom and a hidden card. The let block returns
                // hideInfoCard's Unit, which is never null, so the run fallback executes only when
                // featureDelegate is null.
                evChargingState.let { selectedState ->
                    featureDelegate?.doDeselectMapPin(selectedState.evMarkerItem)?.let { promise ->
                        promise.waitForResult()
                        zoomToUserCentered()
                        hideInfoCard()
                    } ?: run {
                        zoomToUserCentered()
                        hideInfoCard()
                    }
                }
            }

            // Second Condition
            isAvailableAndTracking && evChargingState is EVMarkerItemSelectionState.selected -> {
                // Same as the first branch, except that tracking is already on and is left
                // unchanged.
                setEvChargingLocationSelectionState(
                    EVMarkerItemSelectionState.noEVChargingLocationSelected
                )
                actionDelegate?.doRemoveRoute()?.waitForResult()
                evChargingState.let { selectedState ->
                    featureDelegate?.doDeselectMapPin(selectedState.evMarkerItem)?.let { promise ->
                        promise.waitForResult()
                        zoomToUserCentered()
                        hideInfoCard()
                    } ?: run {
                        zoomToUserCentered()
                        hideInfoCard()
                    }
                }
            }

            // Third Condition
            isAvailableAndDontTracking && evChargingState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                // Location is available, so tracking switches on before the camera centers on the
                // user.
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                zoomToUserCentered()
                hideInfoCard()
            }

            // Fourth Condition
            isAvailableAndTracking && evChargingState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                zoomToUserCentered()
                hideInfoCard()
            }

            // Fifth Condition
            isUnavailableAndDontTracking && evChargingState is EVMarkerItemSelectionState.selected -> {
                // Location is unavailable, so no route exists to remove. The pin is deselected and
                // the camera returns to the country-wide view, and tracking stays off.
                setEvChargingLocationSelectionState(
                    EVMarkerItemSelectionState.noEVChargingLocationSelected
                )
                featureDelegate?.doDeselectMapPin(evChargingState.evMarkerItem)?.waitForResult()
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }

            // Sixth Condition
            isUnavailableAndDontTracking && evChargingState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }

        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // UI relevant callbacks
    suspend fun selectedEVMarkerItemChanged(evMarkerItem: EVMarkerItem) {
        // Every state is captured at entry, so changing the selection inside a branch does not
        // change which branch the when picks. A null stateDelegate leaves the location state null,
        // no branch matches, and the tap is ignored.
        val locationPermissionState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val tracksUserState = stateDelegate?.tracksUserState
        val selectedEvLocation = evChargingLocationSelectionState
        val userLocationAvailability = stateDelegate?.userLocationAvailability

        Logger2.log("$locationPermissionState $tracksUserState $selectedEvLocation")

        when {

                // Not tracking and nothing selected: the tapped marker becomes selected. If it has
                // not been reached and the user location is known, the card is shown and a route
                // is calculated. Without a user location the card is not shown in the not-reached
                // case.
                locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.dontTrackUser && selectedEvLocation is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                setEvChargingLocationSelectionState(EVMarkerItemSelectionState.selected(evMarkerItem))
                if (arrivedAtSelectedEVCharginLocation()) {
                    setPointOfInterestCardNormalMode()
                    actionDelegate?.showInfoCard()
                } else {
                    setPointOfInterestCardNormalMode()
                    if( userLocationAvailability is UserLocationAvailability.available){
                        val userLocation = userLocationAvailability.userLocation
                        actionDelegate?.showInfoCard()
                        actionDelegate?.doCalculateVehicleRoute(userLocation, evMarkerItem.location)?.waitForResult()
                    }
                }
            }

                // Tracking with nothing selected: reaching the marker keeps tracking and zooms to
                // the user-centered view with the card. Otherwise tracking turns off so the camera
                // can frame both the user and the marker, and then a route is calculated.
                locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser && selectedEvLocation is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                setEvChargingLocationSelectionState(EVMarkerItemSelectionState.selected(evMarkerItem))
                if (arrivedAtSelectedEVCharginLocation()) {
                    if( userLocationAvailability is UserLocationAvailability.available){
                        val userLocation = userLocationAvailability.userLocation
                        actionDelegate?.doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(userLocation, evMarkerItem.location)?.waitForResult()
                    }
                } else {
                    stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                    setPointOfInterestCardNormalMode()
                    if( userLocationAvailability is UserLocationAvailability.available){
                        val userLocation = userLocationAvailability.userLocation
                        actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, evMarkerItem.location)?.waitForResult()
                        actionDelegate?.doCalculateVehicleRoute(userLocation, evMarkerItem.location)?.waitForResult()
                    }
                }
            }

            // Not tracking and a marker already selected. Tapping the same marker again only
            // removes the route if it was reached and re-shows the card. A different marker
            // replaces the selection and removes the old route, then draws a new route when it is
            // not reached and the user location is known.
            locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.dontTrackUser && selectedEvLocation is EVMarkerItemSelectionState.selected -> {
                if (selectedEvLocation.evMarkerItem.id == evMarkerItem.id) {
                    if (arrivedAtSelectedEVCharginLocation()) {
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                    }
                    setPointOfInterestCardNormalMode()
                    actionDelegate?.showInfoCard()

                } else {
                    setEvChargingLocationSelectionState(EVMarkerItemSelectionState.selected(evMarkerItem))
                    if (arrivedAtSelectedEVCharginLocation()) {
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                        setPointOfInterestCardNormalMode()
                        actionDelegate?.showInfoCard()
                    } else {
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                        setPointOfInterestCardNormalMode()
                        if (userLocationAvailability is UserLocationAvailability.available) {
                            val userLocation = userLocationAvailability.userLocation
                            actionDelegate?.showInfoCard()
                            actionDelegate?.doCalculateVehicleRoute(userLocation, evMarkerItem.location)?.waitForResult()
                        }
                    }
                }
            }

            // Tracking with a marker selected: tapping the same marker does nothing. A different
            // marker replaces the selection and removes the old route. When the new marker has not
            // been reached, tracking also turns off and a new route is calculated. This branch
            // never changes the card mode.
            locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser && selectedEvLocation is EVMarkerItemSelectionState.selected -> {
                if (selectedEvLocation.evMarkerItem.id != evMarkerItem.id) {
                    //remove route, and go to non tracking user state unless arrived
                    setEvChargingLocationSelectionState(EVMarkerItemSelectionState.selected(evMarkerItem))

                    if (arrivedAtSelectedEVCharginLocation()) {
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                        actionDelegate?.doZoomToSelectedLocationAndShowInfoCard(evMarkerItem.location)?.waitForResult()

                    } else {
                        stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                        if (userLocationAvailability is UserLocationAvailability.available) {
                            val userLocation = userLocationAvailability.userLocation
                            actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, evMarkerItem.location)?.waitForResult()
                            actionDelegate?.doCalculateVehicleRoute(userLocation, evMarkerItem.location)?.waitForResult()
                        }
                    }
                }
            }

                // Without usable location the tap selects the marker and shows its card, with no
                // camera move or route, whatever the tracking state.
                locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && selectedEvLocation is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                    setEvChargingLocationSelectionState(EVMarkerItemSelectionState.selected(evMarkerItem))
                    setPointOfInterestCardNormalMode()
                    showInfoCard()
            }

            // Both arms show the card in normal mode; only a different marker updates the
            // selection state.
            locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && selectedEvLocation is EVMarkerItemSelectionState.selected  -> {
                if (selectedEvLocation.evMarkerItem.id == evMarkerItem.id) {
                    setPointOfInterestCardNormalMode()
                    showInfoCard()
                } else {
                    setEvChargingLocationSelectionState(EVMarkerItemSelectionState.selected(evMarkerItem))
                    setPointOfInterestCardNormalMode()
                    showInfoCard()
                }
            }
        }
    }






    // Stops following the user, then zooms the map to the given locations.
    suspend fun selectedHomeChargerMarker(locations: List<GeoLocation>) {
        actionDelegate?.dontTrackUser()?.waitForResult()
        // If actionDelegate returns null, this step is skipped without error, just like the
        // previous one.
        actionDelegate?.doZoomToLocations(locations)?.waitForResult()
    }

    /**
     * The first matching branch wins. The available branches split on selection and arrival and
     * finish with a location-settings check. The unavailable branches stop tracking, then ask for
     * permission when it is denied, ask to enable GPS when permission is granted but GPS is off,
     * or only check settings when both are present but no position has arrived yet.
     */
    override suspend fun trackUser() {
        val gpsState = stateDelegate?.gpsState
        val locationPermissionState = stateDelegate?.locationPermissionState
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val evChargingLocationSelectionState = this.evChargingLocationSelectionState

        // The card is hidden before the camera moves, and zoomToUserCentered repeats the
        // availability check and returns early if it fails.
        if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            // Location permission granted. Found user location. No EV charging location selected.

            /** Intent */
            // Zoom to user.

            /** Actions */
            // Ensure info card is hidden.
            hideInfoCard()

            // Zoom to user location centered.
            zoomToUserCentered()

            // Check location enabled.
            actionDelegate?.doCheckLocationSettings()?.waitForResult()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected) {
            // Location permission granted. Found user location. User selected an EV charging location.
            if(arrivedAtSelectedEVCharginLocation()) {
                // "arrived" at EV charging location.
                setPointOfInterestCardNormalMode()

                // Zoom to show user location and EV charging location. Show info card (PoI).
                if(userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    actionDelegate?.doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
                }

            } else {
                // "not arrived" at EV charging location.
                setPointOfInterestCardNavigationMode()

                // Zoom to next part of route showing user location and EV charging location.
                if(userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    actionDelegate?.doZoomUserLocationShowNextPartOfRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
                }
            }

            /** Actions */
            // Check location enabled.
            actionDelegate?.doCheckLocationSettings()?.waitForResult()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            // Location permission granted. User location is available.

            /** Intent */
            zoomToUserCentered()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && locationPermissionState is LocationPermissionState.denied) {
            // Location permission not granted.

            /** Intent */
            // Ask for user location permission.

            /** Actions */
            actionDelegate?.dontTrackUser()?.waitForResult()
            actionDelegate?.doAskForUserLocationPermission()?.waitForResult()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && locationPermissionState is LocationPermissionState.granted && gpsState is GPSState.unavailable) {
            // Location permission granted. GPS (?) not enabled.

            /** Intent */
            // Ask for enabling GPS.

            /** Actions */
            actionDelegate?.dontTrackUser()?.waitForResult()
            actionDelegate?.doAskForGPSEnable()?.waitForResult()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && locationPermissionState is LocationPermissionState.granted && gpsState is GPSState.available) {
            // Location permission granted. GPS (?) is enabled. User location not located yet.

            /** Actions */
            actionDelegate?.dontTrackUser()?.waitForResult()

            // Check location settings.
            actionDelegate?.doCheckLocationSettings()?.waitForResult()

        }

    }

    /**
     * Tracking is not changed here and does not affect the outcome: with nothing selected the
     * camera shows the country-wide view, and with a selection it zooms to that marker with its
     * card. A null stateDelegate matches no branch.
     */
    override suspend fun userLocationUnavailable() {
        val evChargingLocationSelectionState = this.evChargingLocationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState

        if(tracksUserState is TracksUserState.trackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            // Tracking user. No EV charging location selected.
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()

        } else if (tracksUserState is TracksUserState.trackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected) {
            // Tracking user. User selected an EV charging location.
            actionDelegate?.doZoomToLocationAndShowInfoCard(evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()

        } else if (tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            // Don't track user. No EV charging location selected.
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()

        } else if (tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected) {
            // Don't track user. User selected an EV charging location.
            actionDelegate?.doZoomToLocationAndShowInfoCard(evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
        }
    }

    // User location updated
    override suspend fun userLocationUpdated(userLocation: GeoLocation) {
        // Get the current state.
        val evChargingLocationSelectionState = this.evChargingLocationSelectionState // Local variable for smart cast.
        // If stateDelegate returns null, every value here is null, no `is` check matches and
        // the update does nothing.
        val locationPermissionState = stateDelegate?.locationPermissionState
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val tracksUserState = stateDelegate?.tracksUserState
        val mapUserActivityState = stateDelegate?.mapUserActivityState

        // Logs every input state on each location update, before any branch runs.
        Logger2.instance.verbose("\n " + locationPermissionState + " \n " + locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState + " \n " + userLocationAvailability + "\n " + evChargingLocationSelectionState + " \n " + tracksUserState + " \n " + mapUserActivityState)

        when {
            // Tracking with nothing selected: zoomToUserCentered reads the location from
            // stateDelegate rather than the userLocation parameter.
            locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                Logger2.instance.verbose("permissions available, trackUser, noEVChargingLocationSelected")
                zoomToUserCentered()
            }

            // Tracking toward a marker that has not been reached: each update recalculates the
            // route from the new userLocation, switches the card to navigation mode and moves the
            // camera to the next part of the route. A reached marker returns early, so the camera
            // stays put.
            locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected -> {
                Logger2.instance.verbose("permissions available, trackUser, selectedStation")
                if (arrivedAtSelectedEVCharginLocation()) {
                    return
                }
                Logger2.instance.verbose("permissions available, trackUser, selectedStation, not arrived")

                actionDelegate?.doCalculateVehicleRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
                setPointOfInterestCardNavigationMode()
                actionDelegate?.doZoomUserLocationShowNextPartOfRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult() ?: return
            }

            locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                Logger2.instance.verbose("permissions available, dontTrackUser, noEVChargingLocationSelected")
            }

            // Not tracking with a marker selected: the route is still recalculated on every
            // update, but the camera re-frames the user and the marker only when
            // mapUserActivityState is inactive, so it does not move while that state is anything
            // else.
            locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected -> {
                Logger2.instance.verbose("permissions available, dontTrackUser, selected")
                if (arrivedAtSelectedEVCharginLocation()) {
                    return
                }
                Logger2.instance.verbose("permissions available, dontTrackUser, selected, not arrived")

                actionDelegate?.doCalculateVehicleRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()

                when (mapUserActivityState) {
                    is MapUserActivityState.inactive -> {
                        Logger2.instance.verbose("permissions available, dontTrackUser, selected, inactive")
                        // Zoom
                        actionDelegate?.doZoomToVisibleUserAndArrivedSelectedLocation(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult() ?: return
                    }
                    else -> {}
                }
            }

            // Permission granted but availability still marked unavailable while an update
            // arrives: tracking turns on, the action delegate starts tracking, and then the camera
            // tries to center on the user.
            locationPermissionState is LocationPermissionState.granted && userLocationAvailability is UserLocationAvailability.unavailable && tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                Logger2.instance.verbose("locperm granted, location unavail, dontTrackUser, notSelected")
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                actionDelegate?.doTrackUser()?.waitForResult()
                zoomToUserCentered()
            }

            // In the same availability mismatch, with a marker selected that has not been reached,
            // a route is calculated from the new userLocation and both points are framed with the
            // card; tracking stays off.
            locationPermissionState is LocationPermissionState.granted && userLocationAvailability is UserLocationAvailability.unavailable && tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected -> {
                Logger2.instance.verbose("locperm granted, location unavail, dontTrackUser, selected")
                if (arrivedAtSelectedEVCharginLocation()) {
                    return
                }
                Logger2.instance.verbose("locperm granted, location unavail, dontTrackUser, selected, not arrived")

                actionDelegate?.doCalculateVehicleRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()

                actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult() ?: return
            }

            // Catch-all for any remaining tracking case, for example tracking while the combined
            // state is unavailable. The camera centers directly on the userLocation parameter.
            tracksUserState is TracksUserState.trackUser -> {
                actionDelegate?.doZoomToUserCentered(userLocation, true)?.waitForResult()
            }

            else -> {}
        }
    }

    /**
     * Stores the three delegates that every handler depends on. Call this before any event
     * handler, because until then all map and pin commands are skipped.
     */
    override fun configure(
        actionDelegate: MapActions,
        featureDelegate: EVChargingActions,
        stateDelegate: MapInteractionStateMachineStateDelegate,
        dispatcher: CoroutineDispatcher,
    ) {
        this.actionDelegate = actionDelegate
        this.featureDelegate = featureDelegate
        this.stateDelegate = stateDelegate
    }

}


/*
 * Drives the stations part of the map as a child state machine. Each event method (a selection
 * change, an arrival or departure, GPS, permission or location changes, a new station list, a
 * reset) first copies the shared states from the state delegate and its own selection and arrival
 * fields into locals. It then picks one branch by matching their combination and sends camera,
 * route and card commands to the action delegate and pin commands to the feature delegate. Every
 * selection change is pushed to the selection component, and card size goes to the card-mode
 * component. The delegates are set only by configure, and most commands are followed by
 * waitForResult before the next one is issued.
 */
package shape.dk.okbil.pages.find.state_machines.child_state_machines

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent.Mode
import dk.brarono.okstationskit.entities.StationProtocol
import pointofinterest.PointOfInterestCardModeComponentProtocol
import app.logging2.Logger2
import shape.dk.okbil.pages.find.point_of_interest_card.OKStationMapSelectionState
import shape.dk.okbil.pages.find.point_of_interest_card.OKStationMapSelectionStateComponentProtocol
import shape.dk.okbil.pages.find.state_machines.ArrivedAtStationState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import app.logging2.Logger2 as Logger
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability
import shape.dk.okbil.pages.find.state_machines.LocationPermissionState
import dk.brarono.okstationskit.entities.StationFacility
import shape.dk.okbil.pages.find.state_machines.MapUserActivityState
import shape.dk.okbil.pages.find.state_machines.GPSState
import app.location2.GeoLocation
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Child state machine for the stations feature of the map. The selection and arrival states are
 * owned here. Tracking, location, GPS, permission and map activity states are read from the state
 * delegate, and some methods write tracking and map activity back to it. The two constructor
 * components only receive updates: the selection component gets every selection change, and the
 * card-mode component gets the card size.
 */
@StabilityInferred(parameters = 0)
class OKStationMapInteractionStateMachine(
    private val stationMapSelectionStateComponent: OKStationMapSelectionStateComponentProtocol,
    private val pointOfInterestCardModeComponent: PointOfInterestCardModeComponentProtocol,
) :
    MapInteractionStateMachineChildProtocol<StationsActions> {
    /**
     * Set to true by enable and to false as the first step of disable.
     */
    override var isEnabled = false

    /**
     * Station list behind every closest-stations zoom outside newStationList. It is replaced only
     * by setStations and is empty until then, so those zooms get an empty location list before the
     * first call.
     */
    private var stations = arrayListOf<StationProtocol>()

    /**
     * Supplies the combined availability state, tracksUserState, permission, GPS, user location
     * and map activity states. Methods copy what they need into locals at entry and keep deciding
     * on that snapshot, even after writing tracksUserState back. While this is null every read is
     * null, and branches that test these states with is are skipped.
     */
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null

    /**
     * Receives camera, route, info card, button, settings and permission commands. Every call goes
     * through ?., so nothing is sent before configure.
     */
    override var actionDelegate: MapActions? = null

    /**
     * Receives the station pin commands: update, show, hide, select and deselect.
     */
    override var featureDelegate: StationsActions? = null

    /**
     * Set to arrived by arrivedAtStation and back to notArrived only at the end of leftStation. It
     * is read only through arrivedAtSelectedStation.
     */
    private var arrivedAtStationState: ArrivedAtStationState = ArrivedAtStationState.notArrived

    /**
     * Written only through setStationSelectionState, so the selection component receives every
     * change. Event methods copy it into a local first; that copy still holds the old station
     * after the field is cleared, and it lets Kotlin smart-cast.
     */
    private var stationSelectionState: StationSelectionState = StationSelectionState.noStationSelected

    /**
     * True only when the recorded arrival and the current selection both hold a station with the
     * same id. Example: arrived at id 7 with id 7 selected gives true; id 8 selected, no
     * selection, or notArrived gives false. Callers that update the selection or arrival first get
     * the answer for the new value.
     */
    private fun arrivedAtSelectedStation(): Boolean {
        Logger2.AutoStartLogger.log("")
        // Copies into vals because Kotlin cannot smart-cast mutable properties, and the casts are
        // needed to read station from each state below.
        val _arrivedAtStationState = arrivedAtStationState
        val _stationSelectionState = stationSelectionState

        return _arrivedAtStationState is ArrivedAtStationState.arrived &&
                _stationSelectionState is StationSelectionState.selected &&
                _arrivedAtStationState.station.id == _stationSelectionState.station.id
    }

    private fun setArrivedAtStationState(state: ArrivedAtStationState) {
        // Logs before assigning, so the message shows both the old and the new state.
        Logger2.AutoStartLogger.log("MapInteractionState [ArrivedAtStationState] $arrivedAtStationState -> $state")
        arrivedAtStationState = state
    }

    /**
     * Single write path for the selection: it stores the new value, then pushes the matching
     * selected or unselected value to the selection component.
     */
    private fun setStationSelectionState(state: StationSelectionState) {
        Logger2.AutoStartLogger.log("MapInteractionState [StationSelectionState] $stationSelectionState -> $state")

        stationSelectionState = state

        when (state) {
            is StationSelectionState.selected ->
                stationMapSelectionStateComponent.update(
                    OKStationMapSelectionState.selected(
                        state.station
                    )
                )
            is StationSelectionState.noStationSelected ->
                stationMapSelectionStateComponent.update(OKStationMapSelectionState.unselected)
        }
    }

    /**
     * A collapsed card means Mode.navigation. It is used on the tracking paths towards a selected
     * station in leftStation, trackUser and userLocationUpdated.
     */
    private fun showCollapsedInfoCard() {
        Logger2.AutoStartLogger.log("")

        pointOfInterestCardModeComponent.setMode(Mode.navigation)
    }

    /**
     * An expanded card means Mode.normal. It is set by most selection and reframing paths.
     */
    private fun showExpandedInfoCard() {
        Logger2.AutoStartLogger.log("")

        pointOfInterestCardModeComponent.setMode(Mode.normal)
    }

    /**
     * Records the arrival. When the arrived station is the selected one and location is available,
     * it removes the route, zooms to the station, then reframes through this class's
     * dontTrackUser. Arrivals at any other station, or without location or a selection, are only
     * recorded for later arrivedAtSelectedStation checks.
     */
    suspend fun arrivedAtStation(station: StationProtocol) {
        Logger2.AutoStartLogger.log("")

        // States are captured before the arrival is recorded; only the arrival field changes
        // below.
        val _locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val _stationSelectionState = stationSelectionState
        val _tracksUserState = stateDelegate?.tracksUserState

        // Recorded before the checks so that arrivedAtSelectedStation below compares against this
        // station. Example: with id 7 selected, an arrival at id 7 passes; an arrival at id 9
        // fails the check but stays recorded.
        setArrivedAtStationState(ArrivedAtStationState.arrived(station))

        if (_locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            _tracksUserState is TracksUserState.dontTrackUser &&
            _stationSelectionState is StationSelectionState.selected
        ) {
            // Returns without touching the map when the arrival is at a station other than the
            // selected one.
            if (!arrivedAtSelectedStation()) return

            // Without user tracking the info card keeps its current mode
            actionDelegate?.doRemoveRoute()?.waitForResult()
            actionDelegate?.doZoomToSelectedLocationAndShowInfoCard(station.location)?.waitForResult()
            // Calls this class's own dontTrackUser, not the state delegate, so tracksUserState is
            // left as it is. With the arrival matching the selection, that call zooms to the
            // station again and then checks location settings.
            dontTrackUser()
        } else if (_locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            _tracksUserState is TracksUserState.trackUser &&
            _stationSelectionState is StationSelectionState.selected &&
            arrivedAtSelectedStation()
        ) {
            // Tracking case: the same route removal and zoom, then the expanded card.
            // tracksUserState itself stays trackUser.
            actionDelegate?.doRemoveRoute()?.waitForResult()
            actionDelegate?.doZoomToSelectedLocationAndShowInfoCard(station.location)?.waitForResult()
            showExpandedInfoCard()
            dontTrackUser()
        }
    }

    /**
     * Clears the selection in three combinations: location available with tracking on, location
     * available with tracking off, or location unavailable with tracking off. Each removes the
     * route and deselects the old pin. With location available, tracking ends up on; with it
     * unavailable, the map zooms out and the method returns.
     */
    suspend fun deselectStation() {
        Logger.log("")
        val locationState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val stationSelectionState = this.stationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        when {
            (
                locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
                    && tracksUserState is TracksUserState.dontTrackUser
                    && stationSelectionState is StationSelectionState.selected
                ) -> {
                // The selection is cleared before the route and pin commands; the old station for
                // the pin comes from the local copy taken above.
                setStationSelectionState(StationSelectionState.noStationSelected)
                // Switches tracking back on, so this case ends in the same tracking state as the
                // second case.
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                actionDelegate?.doRemoveRoute()?.waitForResult()
                featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()
            }
            (
                locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
                    && tracksUserState is TracksUserState.trackUser
                    && stationSelectionState is StationSelectionState.selected
                ) -> {
                setStationSelectionState(StationSelectionState.noStationSelected)
                actionDelegate?.doRemoveRoute()?.waitForResult()
                featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()
            }
            (
                locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
                    && tracksUserState is TracksUserState.dontTrackUser
                    && stationSelectionState is StationSelectionState.selected
                ) -> {
                // Location unavailable: after deselecting, the map zooms out and the method
                // returns, so the card step after the when is skipped.
                setStationSelectionState(StationSelectionState.noStationSelected)
                actionDelegate?.doRemoveRoute()?.waitForResult()
                featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
                return
            }
            else -> return
        }
        // Reached only from the two location-available cases; the card is hidden only when a user
        // location is known.
        when(userLocationAvailability) {
            is UserLocationAvailability.available -> {
                userLocationAvailability.userLocation
                actionDelegate?.doHidePointOfInterestInfoCard()
            }
            else -> Unit
        }
    }

    /**
     * Tears the feature down: it marks it disabled and clears any selection and its pin, then
     * hides the card, removes the route and hides all pins. Tracking and arrival states are left
     * as they are.
     */
    override suspend fun disable() {
        Logger.log("")
        this.isEnabled = false

        val stationSelectionState = this.stationSelectionState
        // The pin is deselected before the selection is cleared, using the station from the local
        // copy.
        if(stationSelectionState is StationSelectionState.selected) {
            val station = stationSelectionState.station
            featureDelegate?.doDeselectMapPin(station)?.waitForResult()
            setStationSelectionState(StationSelectionState.noStationSelected)
        }

        // These three steps run whether or not something was selected.
        actionDelegate?.doHidePointOfInterestInfoCard()?.waitForResult()
        actionDelegate?.doRemoveRoute()?.waitForResult()
        featureDelegate?.hideMapPins()?.waitForResult()
    }

    /**
     * Turns the feature on. It sets the buttons for stations, reframes through trackUser, shows
     * the user location when permission is granted, shows the pins, and finally calls
     * readyForEvents.
     */
    override suspend fun enable() {
        Logger2.debug("")
        Logger2.verbose("[Filters] stations state machine ENABLE")
        isEnabled = true

        // These toggles are not waited on. List and search are shown; the other feature buttons
        // are hidden.
        this.actionDelegate?.doToggleListButton(true)
        this.actionDelegate?.doToggleSearchButton(true)
        this.actionDelegate?.doToggleShowParkWithAreaCodeButton(false)
        this.actionDelegate?.showEVOnboardingRightButton(false)
        this.actionDelegate?.showEVOnboardingLeftButton(false)
        this.actionDelegate?.showBrameZaButton(false)

        // trackUser runs before the pins are shown and frames with the stations field, so the
        // first zoom depends on setStations having been called.
        this.trackUser()
        this.actionDelegate?.hideFavoriteLocationsButton()?.waitForResult()

        // doShowUserLocation(true) depends on the permission alone, so it is called even when GPS
        // or a location fix is missing.
        if (this.stateDelegate?.locationPermissionState is LocationPermissionState.granted) {
            this.actionDelegate?.doShowUserLocation(true)?.waitForResult()
        }

        this.featureDelegate?.showMapPins()?.waitForResult()

        // Called last, after the awaited setup steps above.
        this.actionDelegate?.readyForEvents()
    }

    /**
     * Reframes the camera for the non-following mode without writing tracksUserState; callers set
     * that themselves. It does nothing unless the combined location state is available.
     */
    override suspend fun dontTrackUser() {
        Logger2.debug("")
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            this.stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = this.stateDelegate?.userLocationAvailability
        val stationSelectionState = this.stationSelectionState

        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            stationSelectionState is StationSelectionState.noStationSelected
        ) {
            this.showExpandedInfoCard()
            if (userLocationAvailability is UserLocationAvailability.available) {
                // No selection: frames the nearest stations while keeping the user inside the
                // view. Without a known user location, only the card expands.
                this.actionDelegate?.doZoomToClosestLocationsAndKeepUserWithinBounds(
                    userLocationAvailability.userLocation,
                    this.stations.map { it.location }
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            stationSelectionState is StationSelectionState.selected
        ) {
            this.showExpandedInfoCard()
            // At the selected station the zoom goes to the station alone; otherwise user and
            // station are framed together when the user location is known.
            if (arrivedAtSelectedStation()) {
                this.actionDelegate?.doZoomToSelectedLocationAndShowInfoCard(stationSelectionState.station.location)?.waitForResult()
            } else if (userLocationAvailability is UserLocationAvailability.available) {
                val selectedStation = stationSelectionState.station
                this.actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                    userLocationAvailability.userLocation,
                    selectedStation.location
                )?.waitForResult()
            }
        } else {
            // Returning here also skips the location-settings check below.
            return
        }

        // Reached from both available branches, after any zoom has finished.
        this.actionDelegate?.doCheckLocationSettings()?.waitForResult()
    }

    /**
     * Handles GPS turning off. It switches tracking off if it is on, then either zooms out when
     * nothing is selected, or removes the route and zooms to the selected station. A null tracking
     * state does nothing.
     */
    override suspend fun gpsDisabled() {
        Logger2.autoStartLogger.debug("")

        val tracksUserState = stateDelegate?.tracksUserState
        val stationSelectionState = stationSelectionState

        // Tracking: both sub-branches write dontTrackUser to the delegate before moving the
        // camera.
        if (tracksUserState is TracksUserState.trackUser) {
            if (stationSelectionState is StationSelectionState.noStationSelected) {
                // zoom to denmark and hide info card
                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()
                    ?.waitForResult()
                return
            }

            // The route is removed before zooming to the station and showing the card.
            if (stationSelectionState is StationSelectionState.selected) {
                // remove location route
                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                actionDelegate?.doRemoveRoute()?.waitForResult()
                // zoom to the station location and show info card
                actionDelegate?.doZoomToLocationAndShowInfoCard(stationSelectionState.station.location)
                    ?.waitForResult()
            }
            return
        }

        // Not tracking: the same camera steps, with the tracking state untouched.
        if (tracksUserState is TracksUserState.dontTrackUser) {
            if (stationSelectionState is StationSelectionState.noStationSelected) {
                // zoom to denmark and hide info card
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()
                    ?.waitForResult()
                return
            }

            if (stationSelectionState is StationSelectionState.selected) {
                // remove location route
                actionDelegate?.doRemoveRoute()?.waitForResult()
                // zoom to the station location and show info card
                actionDelegate?.doZoomToLocationAndShowInfoCard(stationSelectionState.station.location)
                    ?.waitForResult()
            }
        }
    }

    /**
     * Handles GPS turning on. With the combined state available and nothing selected, tracking is
     * switched on and the nearest stations are framed around the user. With a selection, user and
     * station are framed and the route is recalculated. With the state unavailable, only an
     * unselected map is zoomed out; every other case changes nothing.
     */
    override suspend fun gpsEnabled() {
        Logger2.autoStartLogger.debug("")

        // Holds the combined permission, location and GPS state.
        val locationPermissionState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val stationSelectionState = stationSelectionState

        if (locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) {

            if (stationSelectionState is StationSelectionState.noStationSelected) {
                // Tracking is switched on even when no user location is known yet; in that case
                // only the zoom is skipped.
                stateDelegate?.tracksUserState = TracksUserState.trackUser

                if (userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                        userLocation,
                        stations.map { it.location }
                    )?.waitForResult()
                }
                return
            }

            if (stationSelectionState is StationSelectionState.selected) {
                if (userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    // Zoom first, then the route from the current user location to the selected
                    // station.
                    actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, stationSelectionState.station.location)
                        ?.waitForResult()
                    actionDelegate?.doCalculateVehicleRoute(userLocation, stationSelectionState.station.location)
                        ?.waitForResult()
                }
                return
            }
        }

        // Unavailable with a selection falls through with no change.
        if (locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable) {
            if (stationSelectionState is StationSelectionState.noStationSelected) {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()
                    ?.waitForResult()
            }
        }
    }

    /**
     * Handles leaving a station. When location is available and the recorded arrival matches the
     * selection, it recalculates the route to that station and reframes. Tracking decides between
     * a both-in-view zoom and a collapsed, route-following view. The arrival is cleared at the end
     * in every case.
     */
    suspend fun leftStation() {

        Logger2.AutoStartLogger.debug("")

        // only if we are tracking user show my location & next part of route, in zoom
        // only if the station has been selected do we set up user & station vehicle routing

        val availability = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState

        // station holds the selection state, not a station; station.station is the selected
        // station.
        val station = stationSelectionState
        val tracksUser = stateDelegate?.tracksUserState
        val userLocationAvailability = stateDelegate?.userLocationAvailability

        // Location unavailable, no selection, or null states match neither branch, and only the
        // arrival is cleared.
        when {
            ((availability is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
                tracksUser is TracksUserState.dontTrackUser) &&
                station is StationSelectionState.selected) -> {

                // not tracking user

                if (arrivedAtSelectedStation()) {
                    // still at station
                    if (userLocationAvailability is UserLocationAvailability.available) {
                        // The route is calculated before the zoom that keeps user and station in
                        // view; nothing happens without a known user location.
                        actionDelegate?.doCalculateVehicleRoute(
                            userLocationAvailability.userLocation,
                            station.station.location
                        )?.waitForResult()

                        actionDelegate?.doZoomToVisibleUserAndArrivedSelectedLocation(
                            userLocationAvailability.userLocation,
                            station.station.location
                        )?.waitForResult()
                    }
                }
            }

            (availability is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
                tracksUser is TracksUserState.trackUser &&
                station is StationSelectionState.selected) -> {

                // tracking user
                // at station

                if (arrivedAtSelectedStation()) {

                    if (userLocationAvailability is UserLocationAvailability.available) {
                        actionDelegate?.doCalculateVehicleRoute(
                            userLocationAvailability.userLocation,
                            station.station.location
                        )?.waitForResult()

                        // The card collapses between the route calculation and the
                        // follow-the-route zoom.
                        showCollapsedInfoCard()

                        actionDelegate?.doZoomUserLocationShowNextPartOfRoute(
                            userLocationAvailability.userLocation,
                            station.station.location
                        )?.waitForResult()
                    }

                }

            }
        }

        // Cleared after the checks above, which need the arrival still recorded. Moving this
        // earlier would make arrivedAtSelectedStation false in both branches.
        setArrivedAtStationState(ArrivedAtStationState.notArrived)

    }

    /**
     * Handles a denied permission. It hides the user location, turns tracking off if it is on, and
     * then either zooms out or zooms to the selected station. A null tracking state only hides the
     * user location.
     */
    override suspend fun locationPermissionDenied() {

        Logger2.AutoStartLogger.debug("")

        // we need to do different things if has selected a station or not

        val station = stationSelectionState
        val tracksUser = stateDelegate?.tracksUserState

        // Runs before the when, so the user location is hidden in every combination.
        actionDelegate?.doDontShowUserLocation()?.waitForResult()

        when {
            tracksUser is TracksUserState.trackUser &&
                station is StationSelectionState.noStationSelected -> {
                // Tracking is turned off before the zoom in both tracking branches.
                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser

                // case both to zoom & to hide
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }

            tracksUser is TracksUserState.trackUser &&
                station is StationSelectionState.selected -> {
                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser

                actionDelegate?.doZoomToLocationAndShowInfoCard(station.station.location)
                    ?.waitForResult()
            }

            // Not tracking: the same zooms, without touching the tracking state.
            tracksUser is TracksUserState.dontTrackUser &&
                station is StationSelectionState.noStationSelected -> {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }

            tracksUser is TracksUserState.dontTrackUser &&
                station is StationSelectionState.selected -> {
                actionDelegate?.doZoomToLocationAndShowInfoCard(station.station.location)
                    ?.waitForResult()
            }

        }

    }

    override suspend fun locationPermissionGranted() {

        Logger2.AutoStartLogger.debug("")

        // show the user location, then zoom according to the current availability
        actionDelegate?.doShowUserLocation(true)?.waitForResult()
        // zoomAvailability decides the camera from the current states and switches tracking on
        // when nothing is selected.
        zoomAvailability()

    }

  /** Set a new list of stations */
  suspend fun newStationList(stations: ArrayList<StationProtocol>, filter: StationFacility) {
    // Updates the pins for the new list, then acts on the first matching combination of the
    // captured states. A selected station missing from the list is deselected and its route
    // removed, and the camera then frames the nearest stations or zooms out. The parameter list is
    // used for pins and zooms; the stations field stays as setStations left it.
    Logger2.log("[StationsKit]")

    // Capture the current states and update the station map pins
    val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
        stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
    val oldStationSelectionState = stationSelectionState
    val tracksUserState = stateDelegate?.tracksUserState
    val locationAvailability = stateDelegate?.userLocationAvailability
    val userActivityState = stateDelegate?.mapUserActivityState
    // Pins are updated before the branch is chosen, whichever branch is taken, with the filter
    // passed through unchanged.
    val updatePinsPromise = featureDelegate?.doUpdateMapPins(stations, filter)
    updatePinsPromise?.waitForResult()

    // The first true condition wins. Example: location available, not tracking, nothing selected
    // and an inactive map skips the first five branches and lands in the last one. The same state
    // with an active map matches nothing, so only the pins change.
    when {
      // Tracking the user without a selected station: zoom to the closest stations around the user.
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) &&
          (tracksUserState is TracksUserState.trackUser) &&
          (oldStationSelectionState is StationSelectionState.noStationSelected) -> {
        // Returns without zooming when the delegate gave no location availability or no location
        // is known yet.
        locationAvailability ?: return
        if (locationAvailability !is UserLocationAvailability.available) return // No user location available yet in stateDelegate.

        // The user's location is known
        val userLocation = locationAvailability.userLocation

        actionDelegate
            ?.doZoomToClosestLocationsAndKeepUserCentered(
                userLocation,
                stations.map { it.location })
            ?.waitForResult()
      }

      // Deselect the selected station if it no longer exists in the new list, remove the route and zoom around the user.
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) &&
          (tracksUserState is TracksUserState.trackUser) &&
          (oldStationSelectionState is StationSelectionState.selected) -> {
        // Uses contains, so this check relies on StationProtocol's equals, while other methods
        // compare ids. When the station is still in the list, nothing further changes and its
        // route stays.
        if (!stations.contains(oldStationSelectionState.station)) {
          // The selection is cleared and the pin deselected before the early returns below, so the
          // removal happens even without a user location.
          setStationSelectionState(StationSelectionState.noStationSelected)
          featureDelegate?.doDeselectMapPin(oldStationSelectionState.station)?.waitForResult()
          actionDelegate?.doRemoveRoute()?.waitForResult()
          locationAvailability ?: return
          if (locationAvailability !is UserLocationAvailability.available) return

          val userLocation = locationAvailability.userLocation

          actionDelegate
              ?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                  userLocation,
                  stations.map { it.location })
              ?.waitForResult()
        }
      }

      // Start tracking the user again if the selected station does not exist in the new list.
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) &&
          (tracksUserState is TracksUserState.dontTrackUser) &&
          (oldStationSelectionState is StationSelectionState.selected) -> {
        if (!stations.contains(oldStationSelectionState.station)) {
          // Not tracking: tracking is switched back on before the same removal and zoom as in the
          // branch above.
          stateDelegate?.tracksUserState = TracksUserState.trackUser
          setStationSelectionState(StationSelectionState.noStationSelected)
          featureDelegate?.doDeselectMapPin(oldStationSelectionState.station)?.waitForResult()
          actionDelegate?.doRemoveRoute()?.waitForResult()
          locationAvailability ?: return
          if (locationAvailability !is UserLocationAvailability.available) return

          val userLocation = locationAvailability.userLocation

          actionDelegate
              ?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                  userLocation,
                  stations.map { it.location })
              ?.waitForResult()
        }
      }

      // No user location: track the user and zoom out to Denmark
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable) &&
          (tracksUserState is TracksUserState.dontTrackUser) &&
          (oldStationSelectionState is StationSelectionState.noStationSelected) -> {
        // Location unavailable and nothing selected: tracking is switched on, then the map zooms
        // out.
        stateDelegate?.tracksUserState = TracksUserState.trackUser
        actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
      }

      // No user location and the selected station is gone: deselect it and zoom out to Denmark
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable) &&
          (tracksUserState is TracksUserState.dontTrackUser) &&
          (oldStationSelectionState is StationSelectionState.selected) -> {
        // Location unavailable with a selection: only a station missing from the list is
        // deselected, no route removal is issued, and tracking stays off.
        if (!stations.contains(oldStationSelectionState.station)) {
          setStationSelectionState(StationSelectionState.noStationSelected)
          featureDelegate?.doDeselectMapPin(oldStationSelectionState.station)?.waitForResult()
          actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        }
      }

      // Inactive map: start tracking the user, mark the map as active and zoom to the closest stations
      (userActivityState == MapUserActivityState.inactive) &&
          (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) &&
          (tracksUserState is TracksUserState.dontTrackUser) -> {
        stateDelegate?.tracksUserState = TracksUserState.trackUser
        stateDelegate?.mapUserActivityState = MapUserActivityState.active
        val locationState = locationAvailability
        when (locationState) {
          is UserLocationAvailability.available -> {
            val userLocation = locationState.userLocation
            actionDelegate
                ?.doZoomToClosestLocationsAndKeepUserCentered(
                    userLocation,
                    stations.map { it.location })
                ?.waitForResult()
          }

          else -> {}
        }
      }
    }
  }

    /**
     * Returns the map to its default view. Any selection is cleared with its pin, and the route
     * too when location is available. With location available, tracking is switched on and the
     * nearest stations are framed around a known user location; with it unavailable, the map zooms
     * out. Unavailable while tracking matches no branch.
     */
    override suspend fun resetMap() {
        Logger2.autoStartLogger.log("")
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val stationSelectionState = this.stationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState

        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            && tracksUserState is TracksUserState.dontTrackUser
            && stationSelectionState is StationSelectionState.selected) {

            // Clears the selection and switches tracking on before the route and pin commands; the
            // pin command uses the station from the local copy.
            setStationSelectionState(StationSelectionState.noStationSelected)
            stateDelegate?.tracksUserState = TracksUserState.trackUser
            actionDelegate?.doRemoveRoute()?.waitForResult()
            featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

            // Without a known user location the camera stays where it is.
            if (userLocationAvailability is UserLocationAvailability.available) {
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                    userLocationAvailability.userLocation,
                    stations.map {
                        it.location
                    }
                )?.waitForResult()
            }

        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            && tracksUserState is TracksUserState.trackUser
            && stationSelectionState is StationSelectionState.selected) {
            // Already tracking: the same steps, without the tracking write.
            setStationSelectionState(StationSelectionState.noStationSelected)

            actionDelegate?.doRemoveRoute()?.waitForResult()
            featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

            if (userLocationAvailability is UserLocationAvailability.available) {
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                    userLocationAvailability.userLocation,
                    stations.map {
                        it.location
                    }
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            tracksUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.noStationSelected) {
            // No selection: this only turns tracking on and frames the nearest stations.
            stateDelegate?.tracksUserState = TracksUserState.trackUser

            if (userLocationAvailability is UserLocationAvailability.available) {
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                    userLocationAvailability.userLocation,
                    stations.map {
                        it.location
                    }
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            tracksUserState is TracksUserState.trackUser &&
            stationSelectionState is StationSelectionState.noStationSelected) {

            // Already tracking with no selection: reframes only.
            if (userLocationAvailability is UserLocationAvailability.available) {
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                    userLocationAvailability.userLocation,
                    stations.map {
                        it.location
                    }
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && tracksUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.selected) {
            // Without location, the selection is cleared and its pin deselected; no route removal
            // is issued in the unavailable branches.
            setStationSelectionState(StationSelectionState.noStationSelected)
            featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && tracksUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.noStationSelected) {
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        }
    }





    /**
     * Applies a station chosen on the map. The branch depends on the combined location state,
     * tracking, and whether something is already selected. Within it, arrival at the new station
     * decides between a station-only zoom and a zoom showing user and station plus a new route. A
     * different station swaps the pins. Choosing the selected one again reframes it, except while
     * tracking with location available, where nothing happens. With a null location state, not
     * even the selection changes.
     */
    suspend fun selectedStationChanged(newStation: StationProtocol) {

        val locationPermissionAndUserLocationAndGPSAvailabilityState = this.stateDelegate
            ?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState

        val stationSelectionState = this.stationSelectionState

        val trackUserState = this.stateDelegate?.tracksUserState
        val userLocationAvailablity = this.stateDelegate?.userLocationAvailability

        Logger2.log("$locationPermissionAndUserLocationAndGPSAvailabilityState $trackUserState $stationSelectionState")

        if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            trackUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.noStationSelected
        ) {

            // The selection is set first, so arrivedAtSelectedStation and the selection component
            // already see the new station. Example: arrived at id 4 and id 4 chosen gives the
            // station-only zoom; id 6 chosen gives the user-and-station zoom plus a route.
            this.setStationSelectionState(StationSelectionState.selected(newStation))

            if (this.arrivedAtSelectedStation()) {

                this.showExpandedInfoCard()
                this.actionDelegate?.doZoomToSelectedLocationAndShowInfoCard(newStation.location)
                    ?.waitForResult()

                this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()
            } else {

                // In this path the pin is selected before the zoom; in the arrived path, after it.
                this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()

                this.showExpandedInfoCard()

                when (userLocationAvailablity) {
                    is UserLocationAvailability.available -> {
                        val userLocation = userLocationAvailablity.userLocation

                        this.actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                            userLocation,
                            newStation.location,
                        )
                            ?.waitForResult()

                        this.actionDelegate?.doCalculateVehicleRoute(userLocation, newStation.location)
                            ?.waitForResult()
                    }

                    else -> Unit
                }
            }

        } else if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            trackUserState is TracksUserState.trackUser &&
            stationSelectionState is StationSelectionState.noStationSelected
        ) {

            this.setStationSelectionState(StationSelectionState.selected(newStation))

            // At the new station, tracking stays on and the camera keeps the user centred with the
            // station in view; the card mode is left unchanged.
            if (this.arrivedAtSelectedStation()) {

                when (userLocationAvailablity) {
                    is UserLocationAvailability.available -> {

                        this.actionDelegate?.doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(
                            userLocationAvailablity.userLocation,
                            newStation.location,
                        )
                            ?.waitForResult()
                    }

                    else -> Unit
                }

            } else {

                // Not at the station: tracking is switched off before user and station are framed
                // and the route is calculated.
                this.stateDelegate?.tracksUserState = TracksUserState.dontTrackUser

                this.showExpandedInfoCard()

                when (userLocationAvailablity) {
                    is UserLocationAvailability.available -> {
                        val userLocation = userLocationAvailablity.userLocation

                        this.actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                            userLocation,
                            newStation.location,
                        )
                            ?.waitForResult()

                        this.actionDelegate?.doCalculateVehicleRoute(userLocation, newStation.location)
                            ?.waitForResult()
                    }

                    else -> Unit
                }
            }

            // Runs after either sub-branch, so the new pin is selected whatever the arrival state
            // or location availability.
            this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()

        } else if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            trackUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.selected
        ) {
            // Same station chosen again, so the pins do not change. Arrived: the route is removed
            // and the station is zoomed again. Not arrived: the card expands and user and station
            // are framed again without a new route.
            if (stationSelectionState.station.id == newStation.id) {
                if (this.arrivedAtSelectedStation()) {
                    this.actionDelegate?.doRemoveRoute()?.waitForResult()

                    this.showExpandedInfoCard()
                    this.actionDelegate?.doZoomToSelectedLocationAndShowInfoCard(newStation.location)
                        ?.waitForResult()

                } else {


                    this.showExpandedInfoCard()

                    when (userLocationAvailablity) {
                        is UserLocationAvailability.available -> {

                            this.actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                                userLocationAvailablity.userLocation,
                                stationSelectionState.station.location,
                            )?.waitForResult()
                        }

                        else -> {

                        }
                    }
                }
            } else {

                // Different station: the new selection is stored first, then the old route and pin
                // are removed, using the old station from the local copy.
                this.setStationSelectionState(StationSelectionState.selected(newStation))

                if (this.arrivedAtSelectedStation()) {
                    this.actionDelegate?.doRemoveRoute()?.waitForResult()

                    this.featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                    this.showExpandedInfoCard()
                    this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()

                    this.actionDelegate?.doZoomToSelectedLocationAndShowInfoCard(newStation.location)
                        ?.waitForResult()
                } else {
                    this.actionDelegate?.doRemoveRoute()?.waitForResult()

                    this.featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                    this.showExpandedInfoCard()

                    when (userLocationAvailablity) {
                        is UserLocationAvailability.available -> {
                            val userLocation = userLocationAvailablity.userLocation

                            this.actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                                userLocation,
                                newStation.location,
                            )?.waitForResult()

                            // Here the new pin is selected between the zoom and the route
                            // calculation; without a user location, it is selected on its own.
                            this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()

                            this.actionDelegate?.doCalculateVehicleRoute(userLocation, newStation.location)
                                ?.waitForResult()
                        }

                        else -> {
                            this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()
                        }
                    }
                }
            }

        } else if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            trackUserState is TracksUserState.trackUser &&
            stationSelectionState is StationSelectionState.selected
        ) {
            // Only a different station causes work; choosing the selected one again while tracking
            // leaves everything as is.
            if (stationSelectionState.station.id != newStation.id) {
                this.setStationSelectionState(StationSelectionState.selected(newStation))

                // Arrived at the new station: tracking stays on and the card mode is unchanged.
                if (this.arrivedAtSelectedStation()) {
                    this.actionDelegate?.doRemoveRoute()?.waitForResult()

                    this.featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                    this.actionDelegate?.doZoomToSelectedLocationAndShowInfoCard(newStation.location)
                        ?.waitForResult()

                    this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()
                } else {
                    // Not arrived: tracking is switched off before the old route and pin are
                    // removed.
                    this.stateDelegate?.tracksUserState = TracksUserState.dontTrackUser

                    this.actionDelegate?.doRemoveRoute()?.waitForResult()

                    this.featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                    // In this path the zoom, the new pin selection and the route all need a known
                    // user location.
                    when (userLocationAvailablity) {
                        is UserLocationAvailability.available -> {
                            val userLocation = userLocationAvailablity.userLocation

                            this.actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                                userLocation,
                                newStation.location,
                            )?.waitForResult()

                            this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()

                            this.actionDelegate?.doCalculateVehicleRoute(userLocation, newStation.location)
                                ?.waitForResult()
                        }

                        else -> {

                        }
                    }
                }
            }
        } else if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable &&
            stationSelectionState is StationSelectionState.noStationSelected
        ) {
            // Location unavailable, nothing selected: tracking is ignored. The station is
            // selected, the card expanded, and the camera moved to the station, with no route.
            this.setStationSelectionState(StationSelectionState.selected(newStation))

            this.showExpandedInfoCard()
            this.actionDelegate?.doZoomToLocationAndShowInfoCard(newStation.location)?.waitForResult()

            this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()
        } else if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable &&
            stationSelectionState is StationSelectionState.selected
        ) {

            // Location unavailable with a selection: a different station swaps the pins and moves
            // the camera; the same station is only zoomed again.
            if (stationSelectionState.station.id != newStation.id) {
                this.setStationSelectionState(StationSelectionState.selected(newStation))

                this.featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                this.showExpandedInfoCard()
                this.actionDelegate?.doZoomToLocationAndShowInfoCard(newStation.location)?.waitForResult()

                this.featureDelegate?.doSelectMapPin(newStation)?.waitForResult()
            } else {

                this.showExpandedInfoCard()
                this.actionDelegate?.doZoomToLocationAndShowInfoCard(stationSelectionState.station.location)
                    ?.waitForResult()
            }
        }
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list are
     * seen by the zooms here. No zoom or pin update is triggered.
     */
    fun setStations(
        stations: java.util.ArrayList<StationProtocol>,
    ) {
        this.stations = stations
    }

    /**
     * Switches to the user-following view without writing tracksUserState itself. With location
     * available, it reframes by selection and arrival and then checks location settings. With it
     * unavailable, it sends the non-tracking command to the action delegate and asks for what is
     * missing: permission, GPS, or a settings check.
     */
    override suspend fun trackUser() {
        Logger2.log("")
        val gpsState = stateDelegate?.gpsState
        val locationPermissionState = stateDelegate?.locationPermissionState
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val stationSelectionState = this.stationSelectionState

        // No selection: the card is expanded, then the nearest stations are framed with the
        // card-hiding zoom. Without a known user location, only the settings check follows.
        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && stationSelectionState is StationSelectionState.noStationSelected) {
            showExpandedInfoCard()

            if (userLocationAvailability is UserLocationAvailability.available) {
                val userLocation = userLocationAvailability.userLocation
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                    userLocation,
                    stations.map { it.location }
                )?.waitForResult()
            }
            actionDelegate?.doCheckLocationSettings()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && stationSelectionState is StationSelectionState.selected) {
            // Arrived at the selected station: expanded card and a view centred on the user with
            // the station. Otherwise: collapsed card and the next part of the route.
            if (arrivedAtSelectedStation()) {
                showExpandedInfoCard()
                if (userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    actionDelegate?.doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(
                        userLocation,
                        stationSelectionState.station.location
                    )?.waitForResult()
                }
            } else {
                showCollapsedInfoCard()
                if (userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    actionDelegate?.doZoomUserLocationShowNextPartOfRoute(
                        userLocation,
                        stationSelectionState.station.location
                    )?.waitForResult()
                }
            }
            actionDelegate?.doCheckLocationSettings()?.waitForResult()
        }

        // Separate from the chain above. That chain needs the state available and this one needs
        // it unavailable, so at most one of them acts per call.
        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && locationPermissionState is LocationPermissionState.denied
        ) {
            // This is the action delegate's dontTrackUser, not this class's method.
            actionDelegate?.dontTrackUser()?.waitForResult()
            actionDelegate?.doAskForUserLocationPermission()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && locationPermissionState is LocationPermissionState.granted
            && gpsState is GPSState.unavailable
        ) {
            // Permission granted but GPS unavailable: asks to enable GPS. A null GPS state matches
            // neither this branch nor the next.
            actionDelegate?.dontTrackUser()?.waitForResult()
            actionDelegate?.doAskForGPSEnable()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && locationPermissionState is LocationPermissionState.granted
            && gpsState is GPSState.available
        ) {
            // Permission and GPS both report available even though the combined state does not, so
            // only the location settings are checked.
            actionDelegate?.dontTrackUser()?.waitForResult()
            actionDelegate?.doCheckLocationSettings()?.waitForResult()
        }
    }

    // When the user's location becomes unavailable, tracking is switched off and the map
    // is zoomed according to the current station selection.
    override suspend fun userLocationUnavailable() {
        Logger2.log("")

        val stationSelectionState = stationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState

        // A null tracking state matches no branch, and nothing changes.
        when {
            tracksUserState is TracksUserState.trackUser &&
                stationSelectionState is StationSelectionState.noStationSelected -> {

                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser

                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
            tracksUserState is TracksUserState.trackUser &&
                stationSelectionState is StationSelectionState.selected -> {

                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser

                actionDelegate?.doZoomToLocationAndShowInfoCard(stationSelectionState.station.location)?.waitForResult()
            }

            tracksUserState is TracksUserState.dontTrackUser &&
                stationSelectionState is StationSelectionState.noStationSelected -> {

                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
            tracksUserState is TracksUserState.dontTrackUser &&
                stationSelectionState is StationSelectionState.selected -> {

                actionDelegate?.doZoomToLocationAndShowInfoCard(stationSelectionState.station.location)?.waitForResult()
            }
        }
    }

    /**
     * Reacts to a new user location by the first matching combination of availability, tracking
     * and selection, using the passed location rather than the delegate's. While following the
     * user, it refreshes the nearest-station framing or the route; while not following, it mainly
     * recalculates the route. The last two cases cover a granted permission while the delegate
     * still reports no user location.
     */
    override suspend fun userLocationUpdated(userLocation: GeoLocation)

    {
        Logger2.logger.debug("")

        val locationPermissionState = stateDelegate?.locationPermissionState
        val permissionAndUserLocationAvailAndGPSAvailState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailState = stateDelegate?.userLocationAvailability
        val selectedStationState = stationSelectionState
        val userTrackState = stateDelegate?.tracksUserState
        val mapUserActivityState = stateDelegate?.mapUserActivityState

        // One flag serves the first four cases; the last two test the plain permission and user
        // location states instead.
        val permissionsAvailable = permissionAndUserLocationAvailAndGPSAvailState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available

        // Only the first matching case is handled; each one returns when done
        run {
            // run is inline, so a return inside it leaves userLocationUpdated, not just the block.
            if (permissionsAvailable
                && userTrackState is TracksUserState.trackUser
                && selectedStationState is StationSelectionState.noStationSelected
            ) {
                Logger2.logger.verbose("permissions available, trackUser, noStationSelected")
                // Frames the nearest stations from the stations field, with the user centred.
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(userLocation, stations.map({ it.location }))?.waitForResult()
                return
            }
        }

        run {
            if (permissionsAvailable
                && userTrackState is TracksUserState.trackUser
                && selectedStationState is StationSelectionState.selected
            ) {
                Logger2.logger.debug("permissions available, trackUser, selectedStation")

                // At the selected station, nothing is done for this update.
                if (arrivedAtSelectedStation()) {
                    // TODO: Take some action?
                } else {
                    Logger2.logger.debug("permissions available, trackUser, selectedStation, not arrived")
                    actionDelegate?.doCalculateVehicleRoute(userLocation, selectedStationState.station.location)?.waitForResult()

                    // Route first, then the collapsed card and the follow-the-route zoom.
                    showCollapsedInfoCard()
                    actionDelegate?.doZoomUserLocationShowNextPartOfRoute(userLocation, selectedStationState.station.location)?.waitForResult()
                }
                return
            }
        }


        run {
            if(permissionsAvailable
                && userTrackState is TracksUserState.dontTrackUser
                && selectedStationState is StationSelectionState.noStationSelected
            )
            {
                // Not following and nothing selected: nothing is done for this update.
                Logger2.logger.debug("permissions available, dontTrackUser, noStationSelected")
                // do nothing
                return
            }
        }

        run {
            if(permissionsAvailable
                && userTrackState is TracksUserState.dontTrackUser
                && selectedStationState is StationSelectionState.selected
            )
            {
                Logger2.logger.debug("permissions available, dontTrackUser, selected")
                if (arrivedAtSelectedStation()) {
                } else {
                    Logger2.logger.debug("permissions available, dontTrackUser, selected, not arrived")
                    actionDelegate?.doCalculateVehicleRoute(userLocation, selectedStationState.station.location)?.waitForResult()

                    // The camera moves only while the map activity state is inactive; with an
                    // active map, only the route is updated.
                    if(mapUserActivityState is MapUserActivityState.inactive)
                    {
                        Logger2.logger.debug("permissions available, dontTrackUser, selected, inactive")

                        actionDelegate?.doZoomToVisibleUserAndArrivedSelectedLocation(userLocation, selectedStationState.station.location)?.waitForResult()
                    }

                }
                return
            }
        }


        // TODO: code blocks below are pretty the same
        run {
            // Every earlier case with the combined state available returns, so this case only
            // matches when that state is not available.
            if (locationPermissionState is LocationPermissionState.granted
                && userLocationAvailState is UserLocationAvailability.unavailable
                && userTrackState is TracksUserState.dontTrackUser
                && selectedStationState is StationSelectionState.noStationSelected
            ) {
                Logger2.logger.debug("locperm granted, location unavail, dontTrackUser, notSelected")

                // Switches tracking on in the delegate and tells the action delegate to follow the
                // user, then frames the nearest stations.
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                actionDelegate?.doTrackUser()?.waitForResult()
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(userLocation, stations.map({ it.location }))?.waitForResult()
                return
            }
        }

        run {
            if (locationPermissionState is LocationPermissionState.granted
                && userLocationAvailState is UserLocationAvailability.unavailable
                && userTrackState is TracksUserState.dontTrackUser
                && selectedStationState is StationSelectionState.selected
            ) {
                Logger2.logger.debug("locperm granted, location unavail, dontTrackUser, selected")

                // Like the block above but with a selection, and tracking stays off. Away from the
                // station, the route is recalculated and user and station are framed.
                if (arrivedAtSelectedStation()) {
                } else {
                    Logger2.logger.debug("locperm granted, location unavail, dontTrackUser, selected, not arrived")
                    actionDelegate?.doCalculateVehicleRoute(userLocation, selectedStationState.station.location)?.waitForResult()
                    actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, selectedStationState.station.location)?.waitForResult()
                }
                return
            }
        }


        // Logs when no case matched.
        Logger2.logger.debug("else")
    }

    /**
     * Zooms the map depending on location availability and the current station selection:
     * to the closest stations around the user, to the user and the selected station (followed by
     * a route calculation), or to Denmark when the location is unavailable.
     */
    override suspend fun zoomAvailability() {
        // The when takes the first match. Available with nothing selected switches tracking on and
        // frames the nearest stations. Available with a selection frames user and station, then
        // calculates the route. Unavailable with nothing selected zooms out. Unavailable with a
        // selection, or null states, change nothing.
        Logger2.debug("")

        val permissionAvailability =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val stationSelectionState = stationSelectionState
        val locationAvailable =
            permissionAvailability is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available

        when {
            locationAvailable && stationSelectionState is StationSelectionState.noStationSelected -> {
                // Tracking is switched on even without a known user location; only the zoom needs
                // one.
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                if (userLocationAvailability is UserLocationAvailability.available) {
                    val zoomToStationsPromise =
                        actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                            userLocationAvailability.userLocation,
                            stations.map { station -> station.location }
                        )
                    zoomToStationsPromise?.waitForResult()
                }
            }
            // The zoom is awaited before the route calculation starts; neither runs without a user
            // location.
            locationAvailable && stationSelectionState is StationSelectionState.selected -> {
                if (userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    val zoomAndMoveCameraAndShowHideCardPromise =
                        actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                            userLocation,
                            stationSelectionState.station.location
                        )
                    zoomAndMoveCameraAndShowHideCardPromise?.waitForResult()

                    val calculateRoutePromise =
                        actionDelegate?.doCalculateVehicleRoute(
                            userLocation,
                            stationSelectionState.station.location
                        )
                    calculateRoutePromise?.waitForResult()
                }
            }
            permissionAvailability is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable &&
                stationSelectionState is StationSelectionState.noStationSelected -> {
                val zoomToDenmarkAndHideInfoCardPromise =
                    actionDelegate?.doZoomToDenmarkAndHideInfoCard()
                zoomToDenmarkAndHideInfoCardPromise?.waitForResult()
            }
        }
    }

    /**
     * Stores the three delegates. Every event method reaches them through safe calls, so this must
     * run before events can move the map, pins or tracking state.
     */
    override fun configure(
        actionDelegate: MapActions,
        featureDelegate: StationsActions,
        stateDelegate: MapInteractionStateMachineStateDelegate,
        dispatcher: CoroutineDispatcher
    ) {
        this.actionDelegate = actionDelegate
        this.featureDelegate = featureDelegate
        this.stateDelegate = stateDelegate
    }
}


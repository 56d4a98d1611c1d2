package shape.dk.okbil.pages.find.state_machines.child_state_machines

import dk.brarono.okstationskit.entities.StationProtocol
import app.logging2.Logger2
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

/**
 * Child state machine that turns a station selection into map camera moves, pin selection and
 * route updates, keeping the current selection in stationSelectionState.
 */
class OKStationMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<StationsActions> {

    private var isEnabled: Boolean = false
    private var featureDelegate: StationsActions? = null
    private var actionDelegate: MapActions? = null
    private var stateDelegate: MapInteractionStateMachineStateDelegate? = null

    /**
     * Reading this before setStations has run throws UninitializedPropertyAccessException.
     */
    private lateinit var stations: ArrayList<StationProtocol>

    private var stationSelectionState: StationSelectionState? = null

    override fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    fun setFeatureDelegate(
        featureDelegate: StationsActions?,
    ) {
        this.featureDelegate = featureDelegate
    }

    fun setActionDelegate(
        actionDelegate: MapActions?,
    ) {
        this.actionDelegate = actionDelegate
    }

    fun setStateDelegate(
        stateDelegate: MapInteractionStateMachineStateDelegate?,
    ) {
        this.stateDelegate = stateDelegate
    }

    /**
     * Picks one of six paths from location availability, tracking mode and current selection. Any
     * other combination, such as reselecting the same station while tracking the user, changes
     * neither state nor map. Each delegate step is awaited before the next starts, and a step is
     * skipped when its delegate getter returns null.
     */
    suspend fun selectedStationChanged(newStation: StationProtocol) {

        val locationPermissionAndUserLocationAndGPSAvailabilityState = this.getStateDelegate()
            ?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState

        // Captured before any setStationSelectionState call, so in the switching branches it still
        // holds the previous station and doDeselectMapPin unpins that one, not the new one.
        val stationSelectionState = this.stationSelectionState

        val trackUserState = this.getStateDelegate()?.tracksUserState
        val userLocationAvailablity = this.getStateDelegate()?.userLocationAvailability

        // Logs the three inputs that choose the branch below.
        Logger2.log("$locationPermissionAndUserLocationAndGPSAvailabilityState $trackUserState $stationSelectionState")

        if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            trackUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.noStationSelected
        ) {

            this.setStationSelectionState(StationSelectionState.selected(newStation))

            if (this.arrivedAtSelectedStation()) {

                this.showExpandedInfoCard()
                this.getActionDelegate()?.doZoomToSelectedLocationAndShowInfoCard(newStation.location)
                    ?.waitForResult()

                this.getFeatureDelegate()?.doSelectMapPin(newStation)?.waitForResult()
            } else {

                this.getFeatureDelegate()?.doSelectMapPin(newStation)?.waitForResult()

                this.showExpandedInfoCard()

                // Without an available user location there is no two-point framing and no route,
                // but the pin and the expanded card are still shown.
                when (userLocationAvailablity) {
                    is UserLocationAvailability.available -> {
                        val userLocation = userLocationAvailablity.userLocation

                        this.getActionDelegate()?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                            userLocation = userLocation,
                            stationLocation = newStation.location,
                        )
                            ?.waitForResult()

                        // The route request starts only after the camera step has finished.
                        this.getActionDelegate()?.doCalculateVehicleRoute(userLocation, newStation.location)
                            ?.waitForResult()
                    }

                }
            }

        } else if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            trackUserState is TracksUserState.trackUser &&
            stationSelectionState is StationSelectionState.noStationSelected
        ) {

            this.setStationSelectionState(StationSelectionState.selected(newStation))

            if (this.arrivedAtSelectedStation()) {

                when (userLocationAvailablity) {
                    is UserLocationAvailability.available -> {

                        this.getActionDelegate()?.doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(
                            userLocation = userLocationAvailablity.userLocation,
                            stationLocation = newStation.location,
                        )
                            ?.waitForResult()
                    }

                }

            } else {

                // Tracking is turned off before framing user and station together, so later
                // selections go through the dontTrackUser branches.
                this.getStateDelegate()?.tracksUserState = TracksUserState.dontTrackUser

                this.showExpandedInfoCard()

                when (userLocationAvailablity) {
                    is UserLocationAvailability.available -> {
                        val userLocation = userLocationAvailablity.userLocation

                        this.getActionDelegate()?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                            userLocation = userLocation,
                            stationLocation = newStation.location,
                        )
                            ?.waitForResult()

                        this.getActionDelegate()?.doCalculateVehicleRoute(userLocation, newStation.location)
                            ?.waitForResult()
                    }

                }
            }

            this.getFeatureDelegate()?.doSelectMapPin(newStation)?.waitForResult()

        } else if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            trackUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.selected
        ) {
            // Compared by id, so another instance of the same station still counts as a
            // reselection.
            if (stationSelectionState.station.id == newStation.id) {
                if (this.arrivedAtSelectedStation()) {
                    // Once at the selected station, the route to it is cleared and the camera
                    // zooms to the station alone.
                    this.getActionDelegate()?.doRemoveRoute()?.waitForResult()

                    this.showExpandedInfoCard()
                    this.getActionDelegate()?.doZoomToSelectedLocationAndShowInfoCard(newStation.location)
                        ?.waitForResult()

                } else {


                    this.showExpandedInfoCard()

                    when (userLocationAvailablity) {
                        is UserLocationAvailability.available -> {

                            // Reselection reframes user and station but neither removes nor
                            // recalculates the route.
                            this.getActionDelegate()?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                                userLocation = userLocationAvailablity.userLocation,
                                stationLocation = stationSelectionState.station.location,
                            )?.waitForResult()
                        }

                        else -> {

                        }
                    }
                }
            } else {

                this.setStationSelectionState(StationSelectionState.selected(newStation))

                if (this.arrivedAtSelectedStation()) {
                    // The old route and old pin are cleared before anything is shown for the new
                    // station.
                    this.getActionDelegate()?.doRemoveRoute()?.waitForResult()

                    this.getFeatureDelegate()?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                    this.showExpandedInfoCard()
                    this.getFeatureDelegate()?.doSelectMapPin(newStation)?.waitForResult()

                    this.getActionDelegate()?.doZoomToSelectedLocationAndShowInfoCard(newStation.location)
                        ?.waitForResult()
                } else {
                    this.getActionDelegate()?.doRemoveRoute()?.waitForResult()

                    this.getFeatureDelegate()?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                    this.showExpandedInfoCard()

                    when (userLocationAvailablity) {
                        is UserLocationAvailability.available -> {
                            val userLocation = userLocationAvailablity.userLocation

                            this.getActionDelegate()?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                                userLocation = userLocation,
                                stationLocation = newStation.location,
                            )?.waitForResult()

                            this.getFeatureDelegate()?.doSelectMapPin(newStation)?.waitForResult()

                            this.getActionDelegate()?.doCalculateVehicleRoute(userLocation, newStation.location)
                                ?.waitForResult()
                        }

                        else -> {

                        }
                    }
                }
            }

        } else if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            trackUserState is TracksUserState.trackUser &&
            stationSelectionState is StationSelectionState.selected
        ) {
            // Only a different station is handled here; reselecting the same one while tracking
            // does nothing.
            if (stationSelectionState.station.id != newStation.id) {
                this.setStationSelectionState(StationSelectionState.selected(newStation))

                if (this.arrivedAtSelectedStation()) {
                    this.getActionDelegate()?.doRemoveRoute()?.waitForResult()

                    this.getFeatureDelegate()?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                    this.getActionDelegate()?.doZoomToSelectedLocationAndShowInfoCard(newStation.location)
                        ?.waitForResult()

                    this.getFeatureDelegate()?.doSelectMapPin(newStation)?.waitForResult()
                } else {
                    // With tracking switched off, the next call reads dontTrackUser and takes the
                    // non-tracking branches.
                    this.getStateDelegate()?.tracksUserState = TracksUserState.dontTrackUser

                    this.getActionDelegate()?.doRemoveRoute()?.waitForResult()

                    this.getFeatureDelegate()?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                    when (userLocationAvailablity) {
                        is UserLocationAvailability.available -> {
                            val userLocation = userLocationAvailablity.userLocation

                            this.getActionDelegate()?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                                userLocation = userLocation,
                                stationLocation = newStation.location,
                            )?.waitForResult()

                            this.getFeatureDelegate()?.doSelectMapPin(newStation)?.waitForResult()

                            this.getActionDelegate()?.doCalculateVehicleRoute(userLocation, newStation.location)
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
            // Without location the tracking mode is not consulted; the map zooms to the station
            // only and no route is drawn.
            this.setStationSelectionState(StationSelectionState.selected(newStation))

            this.showExpandedInfoCard()
            this.getActionDelegate()?.doZoomToLocationAndShowInfoCard(newStation.location)?.waitForResult()

            this.getFeatureDelegate()?.doSelectMapPin(newStation)?.waitForResult()
        } else if (locationPermissionAndUserLocationAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable &&
            stationSelectionState is StationSelectionState.selected
        ) {

            if (stationSelectionState.station.id != newStation.id) {
                this.setStationSelectionState(StationSelectionState.selected(newStation))

                this.getFeatureDelegate()?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

                this.showExpandedInfoCard()
                this.getActionDelegate()?.doZoomToLocationAndShowInfoCard(newStation.location)?.waitForResult()

                this.getFeatureDelegate()?.doSelectMapPin(newStation)?.waitForResult()
            } else {

                // Reselecting the same station without location reopens the card and zooms back to
                // it; its pin stays selected.
                this.showExpandedInfoCard()
                this.getActionDelegate()?.doZoomToLocationAndShowInfoCard(stationSelectionState.station.location)
                    ?.waitForResult()
            }
        }
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible here.
     */
    fun setStations(
        stations: java.util.ArrayList<StationProtocol>,
    ) {
        this.stations = stations
    }
}

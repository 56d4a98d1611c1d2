package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.logging2.Logger2
import shape.dk.okbil.pages.find.state_machines.ArrivedAtStationState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

class OKStationMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<StationsActions> {

    /**
     * Both delegates may be null; every call goes through ?., so an unset delegate skips that step
     * silently.
     */
    private var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    private var actionDelegate: MapActions? = null

    suspend fun leftStation() {

        Logger2.AutoStartLogger.debug("")

        // only if we are tracking user show my location & next part of route, in zoom
        // only if the station has been selected do we set up user & station vehicle routing

        val availability = getStateDelegate()?.getLocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState()

        // Copied to a local val so the is-checks below can smart-cast it and reach
        // station.station; a mutable property cannot be smart-cast.
        val station = stationSelectionState
        val tracksUser = getStateDelegate()?.getTracksUserState()
        val userLocationAvailability = getStateDelegate()?.getUserLocationAvailability()

        // With no permission, no selected station, or a null tracking state, no branch runs and
        // only the reset below happens.
        when {
            ((availability is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
                tracksUser is TracksUserState.dontTrackUser) &&
                station is StationSelectionState.selected) -> {

                // not tracking user

                if (arrivedAtSelectedStation()) {
                    // still at station
                    if (userLocationAvailability is UserLocationAvailability.available) {
                        // Awaited before zooming, so the route step finishes before the camera
                        // moves.
                        getActionDelegate()?.doCalculateVehicleRoute(
                            userLocationAvailability.userLocation,
                            station.station.location
                        )?.waitForResult()

                        getActionDelegate()?.doZoomToVisibleUserAndArrivedSelectedLocation(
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
                        // The route is awaited before the zoom so the next part of the route can
                        // be shown.
                        getActionDelegate()?.doCalculateVehicleRoute(
                            userLocationAvailability.userLocation,
                            station.station.location
                        )?.waitForResult()

                        // Only the tracking branch collapses the info card, and only between
                        // routing and zooming.
                        showCollapsedInfoCard()

                        getActionDelegate()?.doZoomUserLocationShowNextPartOfRoute(
                            userLocationAvailability.userLocation,
                            station.station.location
                        )?.waitForResult()
                    }

                }

            }
        }

        // This reset runs after the when on every path, including when no branch matched or a
        // delegate is unset, so leaving always ends as notArrived.
        setArrivedAtStationState(ArrivedAtStationState.notArrived)

    }

    override suspend fun locationPermissionDenied() {

        Logger2.AutoStartLogger.debug("")

        // we need to do different things if has selected a station or not

        val station = stationSelectionState
        val tracksUser = getStateDelegate()?.getTracksUserState()

        // User location is hidden first in every case, before any zoom.
        getActionDelegate()?.doDontShowUserLocation()?.waitForResult()

        // The four branches cover trackUser or dontTrackUser with a selection or none; a null
        // tracking state or selection matches none.
        when {
            tracksUser is TracksUserState.trackUser &&
                station is StationSelectionState.noStationSelected -> {
                // Tracking is switched off because there is no location to follow.
                getStateDelegate()?.setTracksUserState(TracksUserState.dontTrackUser)

                // case both to zoom & to hide
                getActionDelegate()?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }

            tracksUser is TracksUserState.trackUser &&
                station is StationSelectionState.selected -> {
                getStateDelegate()?.setTracksUserState(TracksUserState.dontTrackUser)

                getActionDelegate()?.doZoomToLocationAndShowInfoCard(station.station.location)
                    ?.waitForResult()
            }

            tracksUser is TracksUserState.dontTrackUser &&
                station is StationSelectionState.noStationSelected -> {
                getActionDelegate()?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }

            tracksUser is TracksUserState.dontTrackUser &&
                station is StationSelectionState.selected -> {
                getActionDelegate()?.doZoomToLocationAndShowInfoCard(station.station.location)
                    ?.waitForResult()
            }

        }

    }

    override suspend fun locationPermissionGranted() {

        Logger2.AutoStartLogger.debug("")

        // show the user location, then zoom according to the current availability
        getActionDelegate()?.doShowUserLocation(true)?.waitForResult()
        // Runs after the location is shown so the zoom can include it.
        zoomAvailability()

    }

///////////////////////////////////////////////////////////////////////////
// state properties
///////////////////////////////////////////////////////////////////////////

    private var stationSelectionState: StationSelectionState? = null

}

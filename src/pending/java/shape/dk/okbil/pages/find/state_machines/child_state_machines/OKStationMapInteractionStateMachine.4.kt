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

class OKStationMapInteractionStateMachine :
    MapInteractionStateMachineChildProtocol<StationsActions> {

    var actionDelegate: MapActions? = null
    var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    private var isEnabled: Boolean = false
    private var stations: ArrayList<StationProtocol> = ArrayList()
    private var stationSelectionState: StationSelectionState = StationSelectionState.noStationSelected

    override fun isEnabled(): Boolean = isEnabled

    override suspend fun gpsDisabled() {
        Logger2.autoStartLogger.debug("")

        val tracksUserState = stateDelegate?.tracksUserState
        // Copied into a local so the smart casts below work on a var, and so every branch sees the
        // selection as it was when this call began.
        val stationSelectionState = stationSelectionState

        // If stateDelegate is null, neither tracking branch matches and nothing happens.
        if (tracksUserState is TracksUserState.trackUser) {
            if (stationSelectionState is StationSelectionState.noStationSelected) {
                // zoom to denmark and hide info card
                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()
                    ?.waitForResult()
                return
            }

            if (stationSelectionState is StationSelectionState.selected) {
                // remove location route
                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                // The route is removed before zooming, and each action is awaited, so the steps
                // never overlap.
                actionDelegate?.doRemoveRoute()?.waitForResult()
                // zoom to the station location and show info card
                actionDelegate?.doZoomToLocationAndShowInfoCard(stationSelectionState.station.location)
                    ?.waitForResult()
            }
            // Returns even when no branch matched, so the dontTrackUser checks below never run for
            // a tracked user.
            return
        }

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

    override suspend fun gpsEnabled() {
        Logger2.autoStartLogger.debug("")

        // If stateDelegate is null, both values are null, no branch matches and nothing happens.
        val locationPermissionState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val stationSelectionState = stationSelectionState

        if (locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) {

            if (stationSelectionState is StationSelectionState.noStationSelected) {
                // Tracking is turned on even when no user location is known yet; the zoom happens
                // only when one is.
                stateDelegate?.tracksUserState = TracksUserState.trackUser

                if (userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                        userLocation = userLocation,
                        locations = stations.map { it.location }
                    )?.waitForResult()
                }
                return
            }

            if (stationSelectionState is StationSelectionState.selected) {
                if (userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, stationSelectionState.station.location)
                        ?.waitForResult()
                    // The route is calculated only after the zoom finishes.
                    actionDelegate?.doCalculateVehicleRoute(userLocation, stationSelectionState.station.location)
                        ?.waitForResult()
                }
                return
            }
        }

        // With a station selected, unavailable permission or location leaves the map unchanged.
        if (locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable) {
            if (stationSelectionState is StationSelectionState.noStationSelected) {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()
                    ?.waitForResult()
            }
        }
    }
}

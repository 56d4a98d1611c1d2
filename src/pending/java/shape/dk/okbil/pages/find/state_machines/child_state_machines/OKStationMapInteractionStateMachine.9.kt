package shape.dk.okbil.pages.find.state_machines.child_state_machines

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.okstationskit.entities.StationProtocol
import app.logging2.Logger2
import shape.dk.okbil.pages.find.state_machines.GPSState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

@StabilityInferred(parameters = 0)
class OKStationMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<StationsActions> {
    var actionDelegate: MapActions? = null
    var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    var stations: ArrayList<StationProtocol> = arrayListOf()
    var stationSelectionState: StationSelectionState = StationSelectionState.noStationSelected()

    override suspend fun trackUser() {
        Logger2.log("")
        // Delegate state is read once up front, so every later step acts on these values even if
        // the delegate changes while an action is awaited. With no stateDelegate, all are null and
        // nothing runs.
        val gpsState = stateDelegate?.gpsState
        val locationPermissionState = stateDelegate?.locationPermissionState
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        // Copied to a local so the smart casts below hold and the branch cannot change while the
        // awaited actions suspend.
        val stationSelectionState = this.stationSelectionState

        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && stationSelectionState is StationSelectionState.noStationSelected) {
            showExpandedInfoCard()

            if (userLocationAvailability is UserLocationAvailability.available) {
                val userLocation = userLocationAvailability.userLocation
                // Zooms against every known station; with an empty stations list an empty list is
                // passed.
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                    userLocation,
                    stations.map { it.location }
                )?.waitForResult()
            }
            // Runs even when no user location was available and the zoom was skipped.
            actionDelegate?.doCheckLocationSettings()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && stationSelectionState is StationSelectionState.selected) {
            // On arrival the card is expanded and both user and station are framed; otherwise the
            // card is collapsed and the next part of the route is shown.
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

        // Runs after the first chain, which needs the combined state to be available, so at most
        // one of the two chains acts. Unavailable states matching no branch here do nothing.
        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && locationPermissionState is LocationPermissionState.denied
        ) {
            // Tracking is stopped and awaited before the permission prompt is shown.
            actionDelegate?.dontTrackUser()?.waitForResult()
            actionDelegate?.doAskForUserLocationPermission()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && locationPermissionState is LocationPermissionState.granted
            && gpsState is GPSState.unavailable
        ) {
            actionDelegate?.dontTrackUser()?.waitForResult()
            actionDelegate?.doAskForGPSEnable()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && locationPermissionState is LocationPermissionState.granted
            && gpsState is GPSState.available
        ) {
            actionDelegate?.dontTrackUser()?.waitForResult()
            actionDelegate?.doCheckLocationSettings()?.waitForResult()
        }
    }

}

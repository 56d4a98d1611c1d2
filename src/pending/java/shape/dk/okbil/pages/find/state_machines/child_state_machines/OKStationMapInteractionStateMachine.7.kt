package shape.dk.okbil.pages.find.state_machines.child_state_machines

import androidx.compose.runtime.internal.StabilityInferred
import app.logging2.Logger2
import dk.brarono.okstationskit.entities.StationProtocol
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

@StabilityInferred(parameters = 0)
class OKStationMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<StationsActions> {
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    override var actionDelegate: MapActions? = null
    override var featureDelegate: StationsActions? = null

    private var stations: ArrayList<StationProtocol> = arrayListOf()
    private var stationSelectionState: StationSelectionState? = null

    /**
     * Resets the map according to three states: location availability, tracking and station
     * selection. Only six combinations are handled. Any other, such as unavailable while tracking,
     * or a null stateDelegate, does nothing.
     */
    override suspend fun resetMap() {
        Logger2.autoStartLogger.log("")
        // Everything is read once up front, so later awaits do not change which branch runs.
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        // Copied into a local so the `is` checks below can smart-cast it. It also keeps the
        // selected station at hand for doDeselectMapPin after setStationSelectionState has run.
        val stationSelectionState = this.stationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState

        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            && tracksUserState is TracksUserState.dontTrackUser
            && stationSelectionState is StationSelectionState.selected) {

            // Selection is cleared before the route and pin actions are awaited.
            setStationSelectionState(StationSelectionState.noStationSelected)
            // Tracking is switched on only in this branch and the noStationSelected one below,
            // where the user was not being tracked.
            stateDelegate?.tracksUserState = TracksUserState.trackUser
            // Each step is awaited in turn, and a null delegate skips that step.
            actionDelegate?.doRemoveRoute()?.waitForResult()
            featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

            // The combined state can be available while userLocationAvailability is not. In that
            // case the pin is deselected but no zoom happens.
            if (userLocationAvailability is UserLocationAvailability.available) {
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                    center = userLocationAvailability.userLocation,
                    locations = stations.map {
                        // Every known station is passed. An empty list still centres on the user,
                        // with no locations.
                        it.location
                    }
                )?.waitForResult()
            }

        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            && tracksUserState is TracksUserState.trackUser
            && stationSelectionState is StationSelectionState.selected) {
            setStationSelectionState(StationSelectionState.noStationSelected)

            actionDelegate?.doRemoveRoute()?.waitForResult()
            featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()

            if (userLocationAvailability is UserLocationAvailability.available) {
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                    center = userLocationAvailability.userLocation,
                    locations = stations.map {
                        it.location
                    }
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            tracksUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.noStationSelected) {
            stateDelegate?.tracksUserState = TracksUserState.trackUser

            if (userLocationAvailability is UserLocationAvailability.available) {
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                    center = userLocationAvailability.userLocation,
                    locations = stations.map {
                        it.location
                    }
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            tracksUserState is TracksUserState.trackUser &&
            stationSelectionState is StationSelectionState.noStationSelected) {

            if (userLocationAvailability is UserLocationAvailability.available) {
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                    center = userLocationAvailability.userLocation,
                    locations = stations.map {
                        it.location
                    }
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && tracksUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.selected) {
            // With location unavailable there is no route removal, and the map falls back to the
            // Denmark zoom.
            setStationSelectionState(StationSelectionState.noStationSelected)
            featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && tracksUserState is TracksUserState.dontTrackUser &&
            stationSelectionState is StationSelectionState.noStationSelected) {
            // Nothing is selected, so this only hides the info card and zooms out.
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        }
    }

}

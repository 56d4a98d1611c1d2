package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.logging2.Logger2 as Logger
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

class OKStationMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<StationsActions> {
    var isEnabled = false

    var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    var actionDelegate: MapActions? = null
    var featureDelegate: StationsActions? = null

    private var stationSelectionState: StationSelectionState = StationSelectionState.noStationSelected
        private set(value) {
            if (field != value)
                field = value
        }

    suspend fun deselectStation() {
        Logger.log("")
        val locationState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        // Snapshot into a local so the smart cast to selected holds and the station can still be
        // read after the property is reset below.
        val stationSelectionState = this.stationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        when {
            (
                locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
                    && tracksUserState is TracksUserState.dontTrackUser
                    && stationSelectionState is StationSelectionState.selected
                ) -> {
                // Selection is cleared before the first suspending call, so a call arriving during
                // the awaits finds nothing selected.
                this.stationSelectionState = StationSelectionState.noStationSelected
                // Deselecting while not following the user switches following back on.
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                actionDelegate?.doRemoveRoute()?.waitForResult()
                featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()
            }
            (
                locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
                    && tracksUserState is TracksUserState.trackUser
                    && stationSelectionState is StationSelectionState.selected
                ) -> {
                this.stationSelectionState = StationSelectionState.noStationSelected
                actionDelegate?.doRemoveRoute()?.waitForResult()
                featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()
            }
            (
                locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
                    && tracksUserState is TracksUserState.dontTrackUser
                    && stationSelectionState is StationSelectionState.selected
                ) -> {
                this.stationSelectionState = StationSelectionState.noStationSelected
                actionDelegate?.doRemoveRoute()?.waitForResult()
                featureDelegate?.doDeselectMapPin(stationSelectionState.station)?.waitForResult()
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
                // Returns early because the zoom call also hides the info card, so the step below
                // is not needed.
                return
            }
            else -> return
        }
        // Only reached from the two branches where location is available.
        when(userLocationAvailability) {
            is UserLocationAvailability.available -> {
                userLocationAvailability.userLocation
                actionDelegate?.doHidePointOfInterestInfoCard()
            }
            else -> Unit
        }
    }

    override suspend fun disable() {
        Logger.log("")
        // Cleared first so the flag already reads disabled while the awaits below run.
        this.isEnabled = false

        val stationSelectionState = this.stationSelectionState
        // Unlike deselectStation, the pin is deselected before the selection state is cleared.
        if(stationSelectionState is StationSelectionState.selected) {
            val station = stationSelectionState.station
            featureDelegate?.doDeselectMapPin(station)?.waitForResult()
            this.stationSelectionState = StationSelectionState.noStationSelected
        }

        // The card, route and pins are cleared whether or not a station was selected, each awaited
        // in turn.
        actionDelegate?.doHidePointOfInterestInfoCard()?.waitForResult()
        actionDelegate?.doRemoveRoute()?.waitForResult()
        featureDelegate?.hideMapPins()?.waitForResult()
    }
}

package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.logging2.Logger2
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.TracksUserState

class OKStationMapInteractionStateMachine(

) : MapInteractionStateMachineChildProtocol<StationsActions> {
    // When the user's location becomes unavailable, tracking is switched off and the map
    // is zoomed according to the current station selection.
    override suspend fun userLocationUnavailable() {
        Logger2.log("")

        // Copied into a local so the `is` checks below can smart-cast it and read its `station`.
        val stationSelectionState = stationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState

        // There is no else branch: if the delegate is null or either state matches none of these
        // cases, nothing is changed or zoomed.
        when {
            tracksUserState is TracksUserState.trackUser &&
                stationSelectionState is StationSelectionState.noStationSelected -> {

                // Tracking is switched off before the zoom starts.
                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser

                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
            tracksUserState is TracksUserState.trackUser &&
                stationSelectionState is StationSelectionState.selected -> {

                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser

                actionDelegate?.doZoomToLocationAndShowInfoCard(stationSelectionState.station.location)?.waitForResult()
            }

            // Tracking is already off, so only the zoom runs, just as in the branches above.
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

}

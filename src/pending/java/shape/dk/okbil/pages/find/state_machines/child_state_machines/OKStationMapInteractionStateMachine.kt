package shape.dk.okbil.pages.find.state_machines.child_state_machines

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent.Mode
import dk.brarono.okstationskit.entities.StationProtocol
import infocard.AddOKCardViewModel
import infocard.CardModeComponent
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

@StabilityInferred(parameters = 0)
class OKStationMapInteractionStateMachine(
    private val stationMapSelectionStateComponent: OKStationMapSelectionStateComponentProtocol,
    private val pointOfInterestCardModeComponent: AddOKCardViewModel,
) :
    MapInteractionStateMachineChildProtocol<StationsActions> {
    private var isEnabled = false

    private var stations = arrayListOf<StationProtocol>()

    private var stateDelegate: MapInteractionStateMachineStateDelegate? = null

    private var actionDelegate: MapActions? = null

    private var featureDelegate: StationsActions? = null

    private var arrivedAtStationState: ArrivedAtStationState = ArrivedAtStationState.notArrived

    private var stationSelectionState: StationSelectionState = StationSelectionState.noStationSelected

    /**
     * True only when both states hold a station and their ids match; ids are compared, not
     * instances.
     */
    private fun arrivedAtSelectedStation(): Boolean {
        Logger2.AutoStartLogger.log("")
        // Copied into locals so the `is` checks can smart-cast the mutable properties and read
        // their station.
        val _arrivedAtStationState = arrivedAtStationState
        val _stationSelectionState = stationSelectionState

        return _arrivedAtStationState is ArrivedAtStationState.arrived &&
                _stationSelectionState is StationSelectionState.selected &&
                _arrivedAtStationState.station.id == _stationSelectionState.station.id
    }

    private fun setArrivedAtStationState(state: ArrivedAtStationState) {
        Logger2.AutoStartLogger.log("MapInteractionState [ArrivedAtStationState] $arrivedAtStationState -> $state")
        arrivedAtStationState = state
    }

    /**
     * Stores the state and mirrors it to the map selection component, so both always agree.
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

    private fun showCollapsedInfoCard() {
        Logger2.AutoStartLogger.log("")

        (pointOfInterestCardModeComponent as CardModeComponent).setMode(Mode.navigation)
    }

    private fun showExpandedInfoCard() {
        Logger2.AutoStartLogger.log("")

        (pointOfInterestCardModeComponent as CardModeComponent).setMode(Mode.normal)
    }

    override suspend fun arrivedAtStation(station: StationProtocol) {
        Logger2.AutoStartLogger.log("")

        // Delegate states are read once up front; with no state delegate both are null and only
        // the arrival is recorded.
        val _locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            getStateDelegate()?.getLocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState()
        val _stationSelectionState = stationSelectionState
        val _tracksUserState = getStateDelegate()?.getTracksUserState()

        // Arrival is recorded before the checks and even when neither branch runs, so
        // arrivedAtSelectedStation() below compares against this station.
        setArrivedAtStationState(ArrivedAtStationState.arrived(station))

        if (_locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            _tracksUserState is TracksUserState.dontTrackUser &&
            _stationSelectionState is StationSelectionState.selected
        ) {
            // Arriving at a station other than the selected one (different id) leaves the map and
            // card untouched.
            if (!arrivedAtSelectedStation()) return

            // Without user tracking the info card keeps its current mode
            getActionDelegate()?.doRemoveRoute()?.waitForResult()
            getActionDelegate()?.doZoomToSelectedLocationAndShowInfoCard(station.location)?.waitForResult()
            dontTrackUser()
        } else if (_locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            _tracksUserState is TracksUserState.trackUser &&
            _stationSelectionState is StationSelectionState.selected &&
            arrivedAtSelectedStation()
        ) {
            // The route is removed and awaited before zooming, so the two map actions never
            // overlap; a missing action delegate skips both.
            getActionDelegate()?.doRemoveRoute()?.waitForResult()
            getActionDelegate()?.doZoomToSelectedLocationAndShowInfoCard(station.location)?.waitForResult()
            // Only the tracking branch forces the card to expanded (normal) mode.
            showExpandedInfoCard()
            dontTrackUser()
        }
    }
}

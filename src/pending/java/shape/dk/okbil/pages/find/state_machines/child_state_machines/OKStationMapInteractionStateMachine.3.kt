package shape.dk.okbil.pages.find.state_machines.child_state_machines

import dk.brarono.okstationskit.entities.StationProtocol
import app.logging2.Logger2
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

class OKStationMapInteractionStateMachine(
    override var actionDelegate: MapActions? = null,
    override var featureDelegate: StationsActions? = null
) : MapInteractionStateMachineChildProtocol<StationsActions> {

    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    var stations: ArrayList<StationProtocol> = ArrayList()

    private var stationSelectionState: StationSelectionState? = null

    override suspend fun enable() {
        Logger2.debug("")
        Logger2.verbose("[Filters] stations state machine ENABLE")
        this.setEnabled(true)

        this.actionDelegate?.doToggleListButton(true)
        this.actionDelegate?.doToggleSearchButton(true)
        this.actionDelegate?.doToggleShowParkWithAreaCodeButton(false)
        this.actionDelegate?.showEVOnboardingRightButton(false)
        this.actionDelegate?.showEVOnboardingLeftButton(false)
        this.actionDelegate?.showBrameZaButton(false)

        this.trackUser()
        this.actionDelegate?.hideFavoriteLocationsButton()?.waitForResult()

        // The user's location dot is only requested when location permission is granted.
        if (this.stateDelegate?.locationPermissionState is LocationPermissionState.granted) {
            this.actionDelegate?.doShowUserLocation(true)?.waitForResult()
        }

        this.featureDelegate?.showMapPins()?.waitForResult()

        // Called last so events are only signalled after the favorites, user-location and pin
        // steps above have been awaited.
        this.actionDelegate?.readyForEvents()
    }

    override suspend fun dontTrackUser() {
        Logger2.debug("")
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            this.stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = this.stateDelegate?.userLocationAvailability
        // Copied to a local so the smart casts to noStationSelected and selected below hold for
        // the mutable property.
        val stationSelectionState = this.stationSelectionState

        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            stationSelectionState is StationSelectionState.noStationSelected
        ) {
            this.showExpandedInfoCard()
            // Without a user location the info card is still expanded but no zoom happens.
            if (userLocationAvailability is UserLocationAvailability.available) {
                this.actionDelegate?.doZoomToClosestLocationsAndKeepUserWithinBounds(
                    userLocationAvailability.userLocation,
                    this.stations.map { it.location }
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            stationSelectionState is StationSelectionState.selected
        ) {
            this.showExpandedInfoCard()
            // Once at the selected station, the zoom centres on the station alone rather than
            // fitting the user in too.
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
            // Returning here skips the location-settings check below, which only runs when
            // location is available and the selection state is one of the two handled above.
            return
        }

        this.actionDelegate?.doCheckLocationSettings()?.waitForResult()
    }

}

package shape.dk.okbil.pages.find.state_machines.child_state_machines

import kotlinx.coroutines.CoroutineDispatcher as y
import app.logging2.Logger2.AutoStartLogger
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.EVMarkerItemSelectionState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

class EVChargingMapInteractionStateMachine(
): MapInteractionStateMachineChildProtocol<EVChargingActions> {
    /**
     * These stay null until `configure` runs; calls made through `?.` before then do nothing.
     */
    private var actionDelegate: MapActions? = null
    private var featureDelegate: EVChargingActions? = null
    private var stateDelegate: MapInteractionStateMachineStateDelegate? = null

    var evChargingLocationSelectionState : EVMarkerItemSelectionState? = null

    // Zooms depending on location availability and whether a charging location is selected.
    override suspend fun zoomAvailability() {
        AutoStartLogger.verbose("zoom")

        val locationPermissionAndGPSState = getStateDelegate()?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = getStateDelegate()?.userLocationAvailability
        // Copied into a local so the `is` checks below can smart-cast it; the mutable property
        // itself could not be smart-cast.
        val selectionState = evChargingLocationSelectionState
        val isAvailable = locationPermissionAndGPSState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
        when {
            isAvailable && selectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                // Tracking is switched on before the zoom starts.
                getStateDelegate()?.tracksUserState = TracksUserState.trackUser
                zoomToUserCentered()
            }
            isAvailable && selectionState is EVMarkerItemSelectionState.selected -> {
                // Permission and GPS can be available while no user location is known yet; then
                // this returns without zooming or routing.
                var _userLocationAvailability = userLocationAvailability as? UserLocationAvailability.available ?: return
                getActionDelegate()?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                    _userLocationAvailability.userLocation,
                    selectionState
                        .evMarkerItem
                        .location,
                )?.waitForResult()

                // Runs only after the zoom's result has been awaited, so the route is requested
                // once the camera has moved.
                getActionDelegate()?.doCalculateVehicleRoute(
                    _userLocationAvailability.userLocation,
                    selectionState
                        .evMarkerItem
                        .location,
                )?.waitForResult()
            }
            // Any combination not matched here, such as unavailable with a location selected,
            // leaves the map unchanged.
            locationPermissionAndGPSState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
                    && selectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                getActionDelegate()?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
        }
    }
    override fun configure(
        actionDelegate: MapActions,
        featureDelegate: EVChargingActions,
        stateDelegate: MapInteractionStateMachineStateDelegate,
        dispatcher: y,
    ) {
        this.setActionDelegate(actionDelegate)
        this.setFeatureDelegate(featureDelegate)
        this.setStateDelegate(stateDelegate)
    }

    override fun getFeatureDelegate(): EVChargingActions? {
        return this.featureDelegate
    }
}

package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.location2.GeoLocation
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.EVMarkerItemSelectionState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.TracksUserState

// Map interaction handling for the EV charging feature: resetting the map and handling a selected cluster.
class EVChargingMapInteractionStateMachine: MapInteractionStateMachineChildProtocol<EVChargingActions> {

    /**
     * Delegates are optional and every call goes through ?., so an unset delegate skips that step
     * instead of failing.
     */
    override var actionDelegate: MapActions? = null
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    override var featureDelegate: EVChargingActions? = null

    /**
     * Starts with no charging location selected.
     */
    private var evChargingLocationSelectionState: EVMarkerItemSelectionState =
        EVMarkerItemSelectionState.noEVChargingLocationSelected

    suspend fun selectedCluster(locations: List<GeoLocation>) {
        // Clears the selection and waits for tracking to stop, so the cluster zoom starts only
        // after both.
        deselectEVChargingLocation()
        actionDelegate?.dontTrackUser()?.waitForResult()
        actionDelegate?.doZoomToLocations(locations)?.waitForResult()
    }

    override suspend fun resetMap() {
        // With no stateDelegate both states are null, so no branch matches and nothing happens. An
        // unavailable location while tracking the user also matches no branch.
        val locationState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val locationAvailability = stateDelegate?.userLocationAvailability
        // This copy is read before any branch clears the selection, so the branches can still
        // reach the selected marker after the state is set to none.
        val evChargingState = evChargingLocationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState

        // Store conditions in variables
        val isAvailableAndDontTracking = locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
                tracksUserState is TracksUserState.dontTrackUser
        val isAvailableAndTracking = locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
                tracksUserState is TracksUserState.trackUser
        val isUnavailableAndDontTracking = locationState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable &&
                tracksUserState is TracksUserState.dontTrackUser


        // Check conditions in the order specified
        when {
            // First Condition
            isAvailableAndDontTracking && evChargingState is EVMarkerItemSelectionState.selected -> {
                // The selection is cleared before the awaited steps, so it already reads as none
                // while the route removal and pin deselection are pending.
                setEvChargingLocationSelectionState(
                    EVMarkerItemSelectionState.noEVChargingLocationSelected
                )
                // Tracking is turned on before the zoom; in the second branch it is already on.
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                actionDelegate?.doRemoveRoute()?.waitForResult()
                // With no featureDelegate or no returned promise, the zoom and info card hide
                // still run. Otherwise they wait for the pin deselection.
                evChargingState.let { selectedState ->
                    featureDelegate?.doDeselectMapPin(selectedState.evMarkerItem)?.let { promise ->
                        promise.waitForResult()
                        zoomToUserCentered()
                        hideInfoCard()
                    } ?: run {
                        zoomToUserCentered()
                        hideInfoCard()
                    }
                }
            }

            // Second Condition
            isAvailableAndTracking && evChargingState is EVMarkerItemSelectionState.selected -> {
                setEvChargingLocationSelectionState(
                    EVMarkerItemSelectionState.noEVChargingLocationSelected
                )
                actionDelegate?.doRemoveRoute()?.waitForResult()
                evChargingState.let { selectedState ->
                    featureDelegate?.doDeselectMapPin(selectedState.evMarkerItem)?.let { promise ->
                        promise.waitForResult()
                        zoomToUserCentered()
                        hideInfoCard()
                    } ?: run {
                        zoomToUserCentered()
                        hideInfoCard()
                    }
                }
            }

            // Third Condition
            isAvailableAndDontTracking && evChargingState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                zoomToUserCentered()
                hideInfoCard()
            }

            // Fourth Condition
            isAvailableAndTracking && evChargingState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                zoomToUserCentered()
                hideInfoCard()
            }

            // Fifth Condition
            isUnavailableAndDontTracking && evChargingState is EVMarkerItemSelectionState.selected -> {
                setEvChargingLocationSelectionState(
                    EVMarkerItemSelectionState.noEVChargingLocationSelected
                )
                // The pin deselection finishes before the zoom out to Denmark starts.
                featureDelegate?.doDeselectMapPin(evChargingState.evMarkerItem)?.waitForResult()
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }

            // Sixth Condition
            isUnavailableAndDontTracking && evChargingState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }

        }
    }

}

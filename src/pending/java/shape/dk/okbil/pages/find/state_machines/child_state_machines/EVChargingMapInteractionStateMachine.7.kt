package shape.dk.okbil.pages.find.state_machines.child_state_machines

import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.EVMarkerItemSelectionState
import shape.dk.okbil.pages.find.state_machines.GPSState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

/**
 * Decides which map actions to run in EV charging mode, from the location state read off
 * stateDelegate and this machine's own charging location selection.
 */
class EVChargingMapInteractionStateMachine: MapInteractionStateMachineChildProtocol<EVChargingActions> {
    /**
     * While null, every action call is skipped and nothing is awaited.
     */
    override var actionDelegate: MapActions? = null
    /**
     * While null, every state read below yields null, no branch matches, and trackUser or
     * userLocationUnavailable do nothing.
     */
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    /**
     * Starts with no selection, so the first trackUser call takes a no-selection branch.
     */
    private var evChargingLocationSelectionState: EVMarkerItemSelectionState = EVMarkerItemSelectionState.noEVChargingLocationSelected

    override suspend fun trackUser() {
        // Each state is read once into a local val so the whole call branches on one snapshot, and
        // the is checks can smart-cast.
        val gpsState = stateDelegate?.gpsState
        val locationPermissionState = stateDelegate?.locationPermissionState
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        // A local copy is needed because a mutable property can't be smart-cast; it lets
        // evMarkerItem be read after the selected check.
        val evChargingLocationSelectionState = this.evChargingLocationSelectionState

        // Branches are tried in order and only the first match runs; a combination matching none,
        // such as unavailable with a null GPS state, runs no action.
        if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            // Location permission granted. Found user location. No EV charging location selected.

            /** Intent */
            // Zoom to user.

            /** Actions */
            // Ensure info card is hidden.
            hideInfoCard()

            // Zoom to user location centered.
            zoomToUserCentered()

            // Check location enabled.
            actionDelegate?.doCheckLocationSettings()?.waitForResult()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected) {
            // Location permission granted. Found user location. User selected an EV charging location.
            if(arrivedAtSelectedEVCharginLocation()) {
                // "arrived" at EV charging location.
                setPointOfInterestCardNormalMode()

                // Zoom to show user location and EV charging location. Show info card (PoI).
                if(userLocationAvailability is UserLocationAvailability.available) {
                    // Without an available user location no zoom happens, but the card mode is
                    // still set and location settings are still checked.
                    val userLocation = userLocationAvailability.userLocation
                    actionDelegate?.doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
                }

            } else {
                // "not arrived" at EV charging location.
                setPointOfInterestCardNavigationMode()

                // Zoom to next part of route showing user location and EV charging location.
                if(userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    actionDelegate?.doZoomUserLocationShowNextPartOfRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
                }
            }

            /** Actions */
            // Check location enabled.
            actionDelegate?.doCheckLocationSettings()?.waitForResult()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            // Location permission granted. User location is available.

            /** Intent */
            zoomToUserCentered()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && locationPermissionState is LocationPermissionState.denied) {
            // Location permission not granted.

            /** Intent */
            // Ask for user location permission.

            /** Actions */
            actionDelegate?.dontTrackUser()?.waitForResult()
            // Each action is awaited before the next starts, so tracking is switched off before
            // the permission request begins.
            actionDelegate?.doAskForUserLocationPermission()?.waitForResult()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && locationPermissionState is LocationPermissionState.granted && gpsState is GPSState.unavailable) {
            // Location permission granted. GPS (?) not enabled.

            /** Intent */
            // Ask for enabling GPS.

            /** Actions */
            actionDelegate?.dontTrackUser()?.waitForResult()
            // Tracking is switched off before the GPS request, in the same order as the permission
            // case.
            actionDelegate?.doAskForGPSEnable()?.waitForResult()

        } else if(locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && locationPermissionState is LocationPermissionState.granted && gpsState is GPSState.available) {
            // Location permission granted. GPS (?) is enabled. User location not located yet.

            /** Actions */
            actionDelegate?.dontTrackUser()?.waitForResult()

            // Check location settings.
            actionDelegate?.doCheckLocationSettings()?.waitForResult()

        }

    }

    /**
     * The same two actions result whether tracking or not; only the selection decides which one
     * runs.
     */
    override suspend fun userLocationUnavailable() {
        val evChargingLocationSelectionState = this.evChargingLocationSelectionState
        // A null stateDelegate gives null here, and then no branch runs.
        val tracksUserState = stateDelegate?.tracksUserState

        if(tracksUserState is TracksUserState.trackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            // Tracking user. No EV charging location selected.
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()

        } else if (tracksUserState is TracksUserState.trackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected) {
            // Tracking user. User selected an EV charging location.
            actionDelegate?.doZoomToLocationAndShowInfoCard(evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()

        } else if (tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            // Don't track user. No EV charging location selected.
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()

        } else if (tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected) {
            // Don't track user. User selected an EV charging location.
            actionDelegate?.doZoomToLocationAndShowInfoCard(evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
        }
    }

}

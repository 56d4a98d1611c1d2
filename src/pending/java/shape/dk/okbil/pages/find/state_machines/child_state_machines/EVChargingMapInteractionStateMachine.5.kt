package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.logging2.Logger2
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.EVMarkerItemSelectionState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

/**
 * Decides the map reaction to a tapped charging marker from a snapshot of permission, tracking and
 * selection state. When stateDelegate is null, no branch matches and nothing happens.
 */
class EVChargingMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<EVChargingActions> {

    override var actionDelegate: MapActions? = null
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    /**
     * Starts with nothing selected. Nothing in this class resets it to no selection, so after the
     * first tap only the "selected" branches can run.
     */
    private var evChargingLocationSelectionState: EVMarkerItemSelectionState = EVMarkerItemSelectionState.noEVChargingLocationSelected
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // UI relevant callbacks
    suspend fun selectedEVMarkerItemChanged(evMarkerItem: EVMarkerItem) {
        val locationPermissionState = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val tracksUserState = stateDelegate?.tracksUserState
        // Snapshot taken before any reassignment, so the branch is chosen by the previous
        // selection, not the tapped marker.
        val selectedEvLocation = evChargingLocationSelectionState
        val userLocationAvailability = stateDelegate?.userLocationAvailability

        Logger2.log("$locationPermissionState $tracksUserState $selectedEvLocation")

        when {

                locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.dontTrackUser && selectedEvLocation is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                evChargingLocationSelectionState = EVMarkerItemSelectionState.selected(evMarkerItem)
                if (arrivedAtSelectedEVCharginLocation()) {
                    setPointOfInterestCardNormalMode()
                    actionDelegate?.showInfoCard()
                } else {
                    setPointOfInterestCardNormalMode()
                    if( userLocationAvailability is UserLocationAvailability.available){
                        val userLocation = userLocationAvailability.userLocation
                        actionDelegate?.showInfoCard()
                        actionDelegate?.doCalculateVehicleRoute(userLocation, evMarkerItem.location)?.waitForResult()
                    }
                }
            }

                // While following the user, arriving keeps tracking on and centers on both user
                // and marker. Not arriving switches tracking off.
                locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser && selectedEvLocation is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                evChargingLocationSelectionState = EVMarkerItemSelectionState.selected(evMarkerItem)
                if (arrivedAtSelectedEVCharginLocation()) {
                    if( userLocationAvailability is UserLocationAvailability.available){
                        val userLocation = userLocationAvailability.userLocation
                        actionDelegate?.doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(userLocation, evMarkerItem.location)?.waitForResult()
                    }
                } else {
                    // Tracking is turned off before zooming, so the zoom frames the user and the
                    // marker together.
                    stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                    setPointOfInterestCardNormalMode()
                    if( userLocationAvailability is UserLocationAvailability.available){
                        val userLocation = userLocationAvailability.userLocation
                        actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, evMarkerItem.location)?.waitForResult()
                        actionDelegate?.doCalculateVehicleRoute(userLocation, evMarkerItem.location)?.waitForResult()
                    }
                }
            }

            locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.dontTrackUser && selectedEvLocation is EVMarkerItemSelectionState.selected -> {
                // Re-tapping the same marker shows the card again. The existing route is removed
                // only once arrived; otherwise it stays.
                if (selectedEvLocation.evMarkerItem.id == evMarkerItem.id) {
                    if (arrivedAtSelectedEVCharginLocation()) {
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                    }
                    setPointOfInterestCardNormalMode()
                    actionDelegate?.showInfoCard()

                } else {
                    evChargingLocationSelectionState = EVMarkerItemSelectionState.selected(evMarkerItem)
                    if (arrivedAtSelectedEVCharginLocation()) {
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                        setPointOfInterestCardNormalMode()
                        actionDelegate?.showInfoCard()
                    } else {
                        // The old route is removed before a new one is calculated, so only one
                        // route is drawn.
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                        setPointOfInterestCardNormalMode()
                        if (userLocationAvailability is UserLocationAvailability.available) {
                            val userLocation = userLocationAvailability.userLocation
                            actionDelegate?.showInfoCard()
                            actionDelegate?.doCalculateVehicleRoute(userLocation, evMarkerItem.location)?.waitForResult()
                        }
                    }
                }
            }

            locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser && selectedEvLocation is EVMarkerItemSelectionState.selected -> {
                // Re-tapping the already selected marker while tracking matches this branch but
                // does nothing.
                if (selectedEvLocation.evMarkerItem.id != evMarkerItem.id) {
                    //remove route, and go to non tracking user state unless arrived
                    evChargingLocationSelectionState = EVMarkerItemSelectionState.selected(evMarkerItem)

                    // Once arrived, tracking stays on and no new route is calculated.
                    if (arrivedAtSelectedEVCharginLocation()) {
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                        actionDelegate?.doZoomToSelectedLocationAndShowInfoCard(evMarkerItem.location)?.waitForResult()

                    } else {
                        stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                        actionDelegate?.doRemoveRoute()?.waitForResult()
                        if (userLocationAvailability is UserLocationAvailability.available) {
                            val userLocation = userLocationAvailability.userLocation
                            actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, evMarkerItem.location)?.waitForResult()
                            actionDelegate?.doCalculateVehicleRoute(userLocation, evMarkerItem.location)?.waitForResult()
                        }
                    }
                }
            }

                // Without location permission, the tracking state is ignored and no route or zoom
                // is attempted; only the card is shown.
                locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && selectedEvLocation is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                    evChargingLocationSelectionState = EVMarkerItemSelectionState.selected(evMarkerItem)
                    setPointOfInterestCardNormalMode()
                    showInfoCard()
            }

            // Both branches show the card. They differ only in whether the stored selection is
            // replaced.
            locationPermissionState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && selectedEvLocation is EVMarkerItemSelectionState.selected  -> {
                if (selectedEvLocation.evMarkerItem.id == evMarkerItem.id) {
                    setPointOfInterestCardNormalMode()
                    showInfoCard()
                } else {
                    evChargingLocationSelectionState = EVMarkerItemSelectionState.selected(evMarkerItem)
                    setPointOfInterestCardNormalMode()
                    showInfoCard()
                }
            }
        }
    }
}

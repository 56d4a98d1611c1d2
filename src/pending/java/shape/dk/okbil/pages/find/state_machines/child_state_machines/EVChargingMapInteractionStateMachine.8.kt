package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.location2.GeoLocation
import app.logging2.Logger2
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.EVMarkerItemSelectionState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.MapUserActivityState
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

/**
 * Decides how the map reacts to each user location update from the permission, location, tracking,
 * map activity and EV charging selection states.
 */
class EVChargingMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<EVChargingActions> {
    // Delegation
    private var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    private var actionDelegate: MapActions? = null

    // State
    private var evChargingLocationSelectionState: EVMarkerItemSelectionState? = null

    // User location updated
    override suspend fun userLocationUpdated(userLocation: GeoLocation) {
        // Get the current state.
        val evChargingLocationSelectionState = this.evChargingLocationSelectionState // Local variable for smart cast.
        // If getStateDelegate() returns null, every value here is null, no `is` check matches and
        // the update does nothing.
        val locationPermissionState = getStateDelegate()?.locationPermissionState
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState = getStateDelegate()?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = getStateDelegate()?.userLocationAvailability
        val tracksUserState = getStateDelegate()?.tracksUserState
        val mapUserActivityState = getStateDelegate()?.mapUserActivityState

        Logger2.instance.verbose("\n " + locationPermissionState + " \n " + locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState + " \n " + userLocationAvailability + "\n " + evChargingLocationSelectionState + " \n " + tracksUserState + " \n " + mapUserActivityState)

        when {
            locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                Logger2.instance.verbose("permissions available, trackUser, noEVChargingLocationSelected")
                zoomToUserCentered()
            }

            locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected -> {
                Logger2.instance.verbose("permissions available, trackUser, selectedStation")
                // Once the selected location is reached, the route is neither recalculated nor
                // zoomed.
                if (arrivedAtSelectedEVCharginLocation()) {
                    return
                }
                Logger2.instance.verbose("permissions available, trackUser, selectedStation, not arrived")

                // The route is awaited first so the navigation card and the zoom to the next part
                // of the route follow a finished route.
                getActionDelegate()?.doCalculateVehicleRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
                setPointOfInterestCardNavigationMode()
                getActionDelegate()?.doZoomUserLocationShowNextPartOfRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult() ?: return
            }

            // Location updates change nothing here while not tracking and nothing is selected.
            locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                Logger2.instance.verbose("permissions available, dontTrackUser, noEVChargingLocationSelected")
            }

            locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected -> {
                Logger2.instance.verbose("permissions available, dontTrackUser, selected")
                if (arrivedAtSelectedEVCharginLocation()) {
                    return
                }
                Logger2.instance.verbose("permissions available, dontTrackUser, selected, not arrived")

                getActionDelegate()?.doCalculateVehicleRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()

                // The camera moves only while the map is inactive; any other activity state,
                // including null, leaves it where the user put it.
                when (mapUserActivityState) {
                    is MapUserActivityState.inactive -> {
                        Logger2.instance.verbose("permissions available, dontTrackUser, selected, inactive")
                        // Zoom
                        getActionDelegate()?.doZoomToVisibleUserAndArrivedSelectedLocation(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult() ?: return
                    }
                    else -> {}
                }
            }

            // Location is not available here, yet permission is granted, so tracking is switched
            // on.
            locationPermissionState is LocationPermissionState.granted && userLocationAvailability is UserLocationAvailability.unavailable && tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                Logger2.instance.verbose("locperm granted, location unavail, dontTrackUser, notSelected")
                // The state is set before tracking starts, so the next update reads trackUser and
                // takes a tracking branch instead of this one.
                getStateDelegate()?.tracksUserState = TracksUserState.trackUser
                getActionDelegate()?.doTrackUser()?.waitForResult()
                zoomToUserCentered()
            }

            locationPermissionState is LocationPermissionState.granted && userLocationAvailability is UserLocationAvailability.unavailable && tracksUserState is TracksUserState.dontTrackUser && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected -> {
                Logger2.instance.verbose("locperm granted, location unavail, dontTrackUser, selected")
                if (arrivedAtSelectedEVCharginLocation()) {
                    return
                }
                Logger2.instance.verbose("locperm granted, location unavail, dontTrackUser, selected, not arrived")

                getActionDelegate()?.doCalculateVehicleRoute(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()

                getActionDelegate()?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult() ?: return
            }

            // Also reached when the selection state is null, as long as the user is tracked.
            tracksUserState is TracksUserState.trackUser -> {
                getActionDelegate()?.doZoomToUserCentered(userLocation, true)?.waitForResult()
            }

            else -> {}
        }
    }

}

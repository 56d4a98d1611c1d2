package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.barcode.EVLocationCluster
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import app.logging2.e_2
import app.evcharging.model.BoundingBox
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.EVMarkerItemSelectionState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

class EVChargingMapInteractionStateMachine(
    evChargingListViewController: EVChargingListViewControllerProtocol,
    featureViewComponent: EVChargingFeatureComponent,
    private val evChargingMapComponent: EVChargingMapComponentProtocol
) : MapInteractionStateMachineChildProtocol<EVChargingActions> {

    /**
     * Setting the delegate also hands it to the map component, so both send actions to the same
     * receiver. Replacing it later updates both.
     */
    override var actionDelegate: MapActions? = null
        set(value) {
            evChargingMapComponent.actionDelegate = value
            field = value
        }

    /**
     * The map component gets the same state delegate, so both read and write one shared map state.
     */
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
        set(value) {
            evChargingMapComponent.stateDelegate = value
            field = value
        }

    private var isEnabled: Boolean = false

    private var evChargingLocationSelectionState: EVMarkerItemSelectionState? = null

    /**
     * The result depends only on the GPS availability and the selection state. Other pairs, such
     * as unavailable GPS with a selected station, leave the map as it is, and a null state
     * delegate matches no branch.
     */
    override suspend fun gpsEnabled() {
        e_2.a.a("")
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        // The property is copied into a local so the `is` checks can smart-cast it, which a
        // mutable property does not allow. The value also stays fixed across the suspending calls
        // below.
        val evChargingLocationSelectionState = evChargingLocationSelectionState

        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            // Tracking is turned on even when no user location is known yet. The zoom happens only
            // once a location is available.
            stateDelegate?.tracksUserState = TracksUserState.trackUser
            if (userLocationAvailability is UserLocationAvailability.available) {
                // Track closest station
                val userLocation = userLocationAvailability.userLocation
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                    userLocation = userLocation,
                    evChargingLocations = locations
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected
        ) {
            // Keep show selected location with user
            if (userLocationAvailability is UserLocationAvailability.available) {
                val userLocation = userLocationAvailability.userLocation
                // The zoom is awaited before the route is requested, so the route is only
                // calculated after the camera has moved.
                actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                    userLocation = userLocation,
                    selectedLocation = evChargingLocationSelectionState.evMarkerItem.location
                )?.waitForResult()

                // Calculate route
                actionDelegate?.doCalculateVehicleRoute(
                    originLocation = userLocation,
                    destinationLocation = evChargingLocationSelectionState.evMarkerItem.location
                )?.waitForResult()
            }
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            // Zoom to Denmark because the location is unavailable
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        }
    }

    // Set tracksUserState to trackUser when the location is unavailable, the user is not tracked and no location is selected
    fun initStateForEVMap() {
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val evChargingLocationSelectionState = evChargingLocationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState

        // All three conditions must hold. With a null state delegate the checks fail and nothing
        // changes.
        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            && tracksUserState is TracksUserState.dontTrackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            stateDelegate?.tracksUserState = TracksUserState.trackUser
        }
    }

    override fun isEnabled(): Boolean {
        return isEnabled
    }

    /**
     * The tracking state is read before the user location is hidden, so the branch follows the
     * value from before that await. The location is hidden in every case, even when no branch
     * matches.
     */
    override suspend fun locationPermissionDenied() {
        val evChargingLocationSelectionState = evChargingLocationSelectionState
        val tracksUserState = stateDelegate?.tracksUserState
        actionDelegate?.doDontShowUserLocation()?.waitForResult()
        if (tracksUserState is TracksUserState.trackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            // Turn off location tracking
            stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
            // The tracking flag is cleared before the zoom is awaited.
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (tracksUserState is TracksUserState.trackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected
        ) {
            // Turn off location tracking
            stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
            actionDelegate?.doZoomToLocationAndShowInfoCard(evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
        } else if (tracksUserState is TracksUserState.dontTrackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected
        ) {
            // Zoom to Denmark because user tracking is off
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (tracksUserState is TracksUserState.dontTrackUser
            && evChargingLocationSelectionState is EVMarkerItemSelectionState.selected
        ) {
            // Zoom to selected location because user tracking is off and a station is selected
            actionDelegate?.doZoomToLocationAndShowInfoCard(evChargingLocationSelectionState.evMarkerItem.location)?.waitForResult()
        }
    }

    /**
     * The user location layer is shown and awaited before zooming. The zoom itself only happens
     * when GPS and the user location are both available.
     */
    override suspend fun locationPermissionGranted() {
        actionDelegate?.doShowUserLocation(true)?.waitForResult()
        zoomAvailability()
    }

    /**
     * This is forwarded unchanged; the map component decides what to do with the flag.
     */
    fun mapVisibilityChanged(boundingBox: BoundingBox, shouldEvaluateVisibleMapRect: Boolean) {
        evChargingMapComponent.mapVisibilityUpdated(boundingBox, shouldEvaluateVisibleMapRect)
    }

    suspend fun newEVChargingLocationsAndClustersList(
        evChargingLocations: List<EVChargingLocation>,
        clusters: List<EVLocationCluster>,
        isUpdate: Boolean
    ) {
        e_2.a.k("new locations $isUpdate")
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val tracksUserState = stateDelegate?.tracksUserState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        val mapUserActivityState = stateDelegate?.mapUserActivityState

        // isUpdate is passed through unchanged, and the call is awaited so this returns only after
        // the markers are shown.
        featureDelegate?.showChargingLocationsAndClusters(
            evChargingLocations,
            clusters, isUpdate = isUpdate
        )?.waitForResult()
    }

    fun newRennoFenChargingStations(rennoFenStation: List<RennoFenStation>) {
        // This is not awaited, so the function returns before the home stations are necessarily
        // drawn.
        featureDelegate?.showRennoFenChargingStations(rennoFenStation)
    }

    /**
     * It does nothing when either availability is missing or the state delegate is null.
     */
    suspend fun zoomAvailability() {
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability

        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            && userLocationAvailability is UserLocationAvailability.available
        ) {
            actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                userLocation = userLocationAvailability.userLocation,
                evChargingLocations = this.locations
            )?.waitForResult()
        }
    }

    private fun updateMapButtonsAndGlobal() {
        // Route buttons are enabled only when tracking is off and a station is selected. The
        // current location button is visible exactly when tracking is off.
        when (tracksUserState) {
            is TracksUserState.dontTrackUser -> {
                // If selected
                val evChargingLocationSelectionState = this.evChargingLocationSelectionState
                if (evChargingLocationSelectionState is EVMarkerItemSelectionState.selected) {
                    actionDelegate?.setDrawVehicleRouteButtonEnabled(true)
                    actionDelegate?.setDrawPedestrianRouteButtonEnabled(true)
                } else {
                    actionDelegate?.setDrawVehicleRouteButtonEnabled(false)
                    actionDelegate?.setDrawPedestrianRouteButtonEnabled(false)
                }

                actionDelegate?.setCurrentLocationButtonVisible(true)
            }
            is TracksUserState.trackUser -> {
                actionDelegate?.setDrawVehicleRouteButtonEnabled(false)
                actionDelegate?.setDrawPedestrianRouteButtonEnabled(false)
                actionDelegate?.setCurrentLocationButtonVisible(false)
            }
        }
    }
}

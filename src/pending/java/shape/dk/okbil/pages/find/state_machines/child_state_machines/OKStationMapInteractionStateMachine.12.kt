package shape.dk.okbil.pages.find.state_machines.child_state_machines

import coroutinescope.Dispatcher
import dk.brarono.okstationskit.entities.StationProtocol
import app.logging2.Logger2
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

class OKStationMapInteractionStateMachine :
    MapInteractionStateMachineChildProtocol<StationsActions> {
    override var actionDelegate: MapActions? = null
    override var featureDelegate: StationsActions? = null
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    private var stations: ArrayList<StationProtocol> = ArrayList()
    private var stationSelectionState: StationSelectionState = StationSelectionState.noStationSelected

    /**
     * Zooms the map depending on location availability and the current station selection:
     * to the closest stations around the user, to the user and the selected station (followed by
     * a route calculation), or to Denmark when the location is unavailable.
     */
    override suspend fun zoomAvailability() {
        Logger2.debug("")

        // Read once before any suspension, so later delegate changes do not affect this run.
        val permissionAvailability =
            stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = stateDelegate?.userLocationAvailability
        // Local copy so the sealed-type checks below smart-cast, and so every branch works from
        // one value even if the property changes while this function is suspended.
        val stationSelectionState = stationSelectionState
        val locationAvailable =
            permissionAvailability is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available

        // If no branch matches, such as a selected station without available permission, the
        // camera is left as it is.
        when {
            locationAvailable && stationSelectionState is StationSelectionState.noStationSelected -> {
                // Tracking is turned on even when no user location has arrived yet. In that case
                // no zoom happens.
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                if (userLocationAvailability is UserLocationAvailability.available) {
                    val zoomToStationsPromise =
                        actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(
                            userLocationAvailability.userLocation,
                            stations.map { station -> station.location }
                        )
                    // With no action delegate the promise is null and nothing is awaited.
                    zoomToStationsPromise?.waitForResult()
                }
            }
            locationAvailable && stationSelectionState is StationSelectionState.selected -> {
                if (userLocationAvailability is UserLocationAvailability.available) {
                    val userLocation = userLocationAvailability.userLocation
                    val zoomAndMoveCameraAndShowHideCardPromise =
                        actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
                            userLocation,
                            stationSelectionState.station.location
                        )
                    zoomAndMoveCameraAndShowHideCardPromise?.waitForResult()

                    // This starts only after the zoom and info-card promise has finished, because
                    // waitForResult suspends until then.
                    val calculateRoutePromise =
                        actionDelegate?.doCalculateVehicleRoute(
                            userLocation,
                            stationSelectionState.station.location
                        )
                    calculateRoutePromise?.waitForResult()
                }
            }
            permissionAvailability is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable &&
                stationSelectionState is StationSelectionState.noStationSelected -> {
                val zoomToDenmarkAndHideInfoCardPromise =
                    actionDelegate?.doZoomToDenmarkAndHideInfoCard()
                zoomToDenmarkAndHideInfoCardPromise?.waitForResult()
            }
        }
    }

    override fun configure(
        actionDelegate: MapActions,
        featureDelegate: StationsActions,
        stateDelegate: MapInteractionStateMachineStateDelegate,
        dispatcher: Dispatcher
    ) {
        this.actionDelegate = actionDelegate
        this.featureDelegate = featureDelegate
        this.stateDelegate = stateDelegate
    }
}

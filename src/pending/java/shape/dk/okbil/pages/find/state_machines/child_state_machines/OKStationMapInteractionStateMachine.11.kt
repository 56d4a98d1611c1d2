package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.location2.GeoLocation
import app.logging2.Logger2.logger
import dk.brarono.okstationskit.entities.StationProtocol
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.MapUserActivityState
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

/**
 * Decides what the map does on each user location update, based on location availability, user
 * tracking, station selection and map activity. Only the first matching case acts.
 */
class OKStationMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<StationsActions> {

    override var stateDelegate : MapInteractionStateMachineStateDelegate? = null
    override var actionDelegate : MapActions? = null

    /**
     * Both lateinit fields must be set before the first userLocationUpdated call. Otherwise
     * reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var stationSelectionState : StationSelectionState
    private lateinit var  stations : ArrayList<StationProtocol>

    override suspend fun userLocationUpdated(userLocation: GeoLocation)
    {
        logger.debug("")

        val locationPermissionState = stateDelegate?.getLocationPermissionState()
        val permissionAndUserLocationAvailAndGPSAvailState = stateDelegate?.getLocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState()
        val userLocationAvailState = stateDelegate?.getUserLocationAvailability()
        // Copied into a local val so the `is StationSelectionState.selected` checks below
        // smart-cast it and `.station` can be read.
        val selectedStationState = stationSelectionState
        val userTrackState = stateDelegate?.getTracksUserState()
        val mapUserActivityState = stateDelegate?.getMapUserActivityState()

        // Only the `available` state enables the first four cases. Any other state falls through
        // to the cases keyed on granted permission and unavailable user location.
        val permissionsAvailable = permissionAndUserLocationAvailAndGPSAvailState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available

        // Only the first matching case is handled; each one returns when done
        run {
            if (permissionsAvailable
                && userTrackState is TracksUserState.trackUser
                && selectedStationState is StationSelectionState.noStationSelected
            ) {
                logger.verbose("permissions available, trackUser, noStationSelected")
                // An empty station list passes an empty location list. With no actionDelegate,
                // every `?.` step here and below is skipped.
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(userLocation, stations.map({ it.location }))?.waitForResult()
                return
            }
        }

        run {
            if (permissionsAvailable
                && userTrackState is TracksUserState.trackUser
                && selectedStationState is StationSelectionState.selected
            ) {
                logger.debug("permissions available, trackUser, selectedStation")

                if (arrivedAtSelectedStation()) {
                    // TODO: Take some action?
                } else {
                    logger.debug("permissions available, trackUser, selectedStation, not arrived")
                    // The route is requested and awaited before the info card and the zoom that
                    // shows the next part of it.
                    actionDelegate?.doCalculateVehicleRoute(userLocation, selectedStationState.station.location)?.waitForResult()

                    showCollapsedInfoCard()
                    actionDelegate?.doZoomUserLocationShowNextPartOfRoute(userLocation, selectedStationState.station.location)?.waitForResult()
                }
                return
            }
        }


        run {
            if(permissionsAvailable
                && userTrackState is TracksUserState.dontTrackUser
                && selectedStationState is StationSelectionState.noStationSelected
            )
            {
                logger.debug("permissions available, dontTrackUser, noStationSelected")
                // do nothing
                return
            }
        }

        run {
            if(permissionsAvailable
                && userTrackState is TracksUserState.dontTrackUser
                && selectedStationState is StationSelectionState.selected
            )
            {
                logger.debug("permissions available, dontTrackUser, selected")
                if (arrivedAtSelectedStation()) {
                } else {
                    logger.debug("permissions available, dontTrackUser, selected, not arrived")
                    actionDelegate?.doCalculateVehicleRoute(userLocation, selectedStationState.station.location)?.waitForResult()

                    // The camera moves only while the map user is inactive. A user interacting
                    // with the map keeps their view.
                    if(mapUserActivityState is MapUserActivityState.inactive)
                    {
                        logger.debug("permissions available, dontTrackUser, selected, inactive")

                        actionDelegate?.doZoomToVisibleUserAndArrivedSelectedLocation(userLocation, selectedStationState.station.location)?.waitForResult()
                    }

                }
                return
            }
        }


        // TODO: code blocks below are pretty the same
        run {
            // The remaining cases apply when permission is granted but the user location is
            // unavailable.
            if (locationPermissionState is LocationPermissionState.granted
                && userLocationAvailState is UserLocationAvailability.unavailable
                && userTrackState is TracksUserState.dontTrackUser
                && selectedStationState is StationSelectionState.noStationSelected
            ) {
                logger.debug("locperm granted, location unavail, dontTrackUser, notSelected")

                // Tracking is switched on before doTrackUser. Later updates therefore take the
                // trackUser cases.
                stateDelegate?.setTracksUserState(TracksUserState.trackUser)
                actionDelegate?.doTrackUser()?.waitForResult()
                actionDelegate?.doZoomToClosestLocationsAndKeepUserCentered(userLocation, stations.map({ it.location }))?.waitForResult()
                return
            }
        }

        run {
            if (locationPermissionState is LocationPermissionState.granted
                && userLocationAvailState is UserLocationAvailability.unavailable
                && userTrackState is TracksUserState.dontTrackUser
                && selectedStationState is StationSelectionState.selected
            ) {
                logger.debug("locperm granted, location unavail, dontTrackUser, selected")

                if (arrivedAtSelectedStation()) {
                } else {
                    logger.debug("locperm granted, location unavail, dontTrackUser, selected, not arrived")
                    actionDelegate?.doCalculateVehicleRoute(userLocation, selectedStationState.station.location)?.waitForResult()
                    actionDelegate?.doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(userLocation, selectedStationState.station.location)?.waitForResult()
                }
                return
            }
        }


        // Reached when no case matched, for example when location permission is not granted;
        // nothing is done.
        logger.debug("else")
    }
}

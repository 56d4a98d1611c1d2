package shape.dk.okbil.pages.find.state_machines.child_state_machines

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import app.logging2.Logger2
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.MapUserActivityState
import shape.dk.okbil.pages.find.state_machines.StationSelectionState
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

/**
 * Map interaction state machine for the OK station map. It reacts to station list updates by
 * updating the map pins, the station selection and the map camera.
 */
@StabilityInferred(parameters = 0)
class OKStationMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<StationsActions> {
  /**
   * Starts as null, which matches neither selection case below, so until it is set only the
   * inactive-map branch can run.
   */
  private var stationSelectionState: StationSelectionState? = null
  private lateinit var stations: ArrayList<StationProtocol>

  override var actionDelegate: MapActions? = null
    private set
  override var featureDelegate: StationsActions? = null
    private set
  override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    private set

  /** Set a new list of stations */
  suspend fun newStationList(stations: ArrayList<StationProtocol>, filter: StationFacility) {
    Logger2.log("[StationsKit]")

    // Capture the current states and update the station map pins
    val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
        stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
    // All states are read before awaiting the pin update, so the branch below is chosen from
    // values as they were before the suspension, even if the delegate changes them meanwhile.
    val oldStationSelectionState = stationSelectionState
    val tracksUserState = stateDelegate?.tracksUserState
    val locationAvailability = stateDelegate?.userLocationAvailability
    val userActivityState = stateDelegate?.mapUserActivityState
    // With no featureDelegate nothing is updated or awaited, and the camera logic still runs.
    val updatePinsPromise = featureDelegate?.doUpdateMapPins(stations, filter)
    updatePinsPromise?.waitForResult()

    // Only the first matching branch runs. For example, available plus dontTrackUser plus a
    // selected station always takes the third branch, even when that station is still listed, so
    // the inactive-map branch is never reached then.
    when {
      // Tracking the user without a selected station: zoom to the closest stations around the user.
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) &&
          (tracksUserState is TracksUserState.trackUser) &&
          (oldStationSelectionState is StationSelectionState.noStationSelected) -> {
        // A missing stateDelegate leaves this null, and the update then ends without any camera
        // move.
        locationAvailability ?: return
        if (locationAvailability !is UserLocationAvailability.available) return // No user location available yet in stateDelegate.

        // The user's location is known
        val userLocation = locationAvailability.userLocation

        actionDelegate
            ?.doZoomToClosestLocationsAndKeepUserCentered(
                location = userLocation,
                stationLocations = stations.map { it.location })
            ?.waitForResult()
      }

      // Deselect the selected station if it no longer exists in the new list, remove the route and zoom around the user.
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) &&
          (tracksUserState is TracksUserState.trackUser) &&
          (oldStationSelectionState is StationSelectionState.selected) -> {
        // Membership uses the stations' equality. When the selected station is still present,
        // selection, route and camera are all left as they are.
        if (!stations.contains(oldStationSelectionState.station)) {
          // The local selection is cleared before the awaited calls. If the location checks below
          // return early, the pin is already deselected and the route removed, and only the zoom
          // is skipped.
          stationSelectionState = StationSelectionState.noStationSelected
          featureDelegate?.doDeselectMapPin(oldStationSelectionState.station)?.waitForResult()
          actionDelegate?.doRemoveRoute()?.waitForResult()
          locationAvailability ?: return
          if (locationAvailability !is UserLocationAvailability.available) return

          val userLocation = locationAvailability.userLocation

          actionDelegate
              ?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                  location = userLocation,
                  stationLocations = stations.map { it.location })
              ?.waitForResult()
        }
      }

      // Start tracking the user again if the selected station does not exist in the new list.
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) &&
          (tracksUserState is TracksUserState.dontTrackUser) &&
          (oldStationSelectionState is StationSelectionState.selected) -> {
        if (!stations.contains(oldStationSelectionState.station)) {
          // Tracking is switched on before the pin is deselected, even if no user location turns
          // out to be available for the zoom.
          stateDelegate?.tracksUserState = TracksUserState.trackUser
          stationSelectionState = StationSelectionState.noStationSelected
          featureDelegate?.doDeselectMapPin(oldStationSelectionState.station)?.waitForResult()
          actionDelegate?.doRemoveRoute()?.waitForResult()
          locationAvailability ?: return
          if (locationAvailability !is UserLocationAvailability.available) return

          val userLocation = locationAvailability.userLocation

          actionDelegate
              ?.doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
                  location = userLocation,
                  stationLocations = stations.map { it.location })
              ?.waitForResult()
        }
      }

      // No user location: track the user and zoom out to Denmark
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable) &&
          (tracksUserState is TracksUserState.dontTrackUser) &&
          (oldStationSelectionState is StationSelectionState.noStationSelected) -> {
        // Tracking is switched on even though no location is available, so a later update with an
        // available location can take the tracking branches.
        stateDelegate?.tracksUserState = TracksUserState.trackUser
        actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
      }

      // No user location and the selected station is gone: deselect it and zoom out to Denmark
      (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable) &&
          (tracksUserState is TracksUserState.dontTrackUser) &&
          (oldStationSelectionState is StationSelectionState.selected) -> {
        // Unlike the branches with an available location, this one removes no route.
        if (!stations.contains(oldStationSelectionState.station)) {
          stationSelectionState = StationSelectionState.noStationSelected
          featureDelegate?.doDeselectMapPin(oldStationSelectionState.station)?.waitForResult()
          actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        }
      }

      // Inactive map: start tracking the user, mark the map as active and zoom to the closest stations
      (userActivityState == MapUserActivityState.inactive) &&
          (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available) &&
          (tracksUserState is TracksUserState.dontTrackUser) -> {
        // Tracking and the active state are set even when no location is available. Only the zoom
        // depends on it.
        stateDelegate?.tracksUserState = TracksUserState.trackUser
        stateDelegate?.mapUserActivityState = MapUserActivityState.active
        val locationState = locationAvailability
        when (locationState) {
          is UserLocationAvailability.available -> {
            val userLocation = locationState.userLocation
            actionDelegate
                ?.doZoomToClosestLocationsAndKeepUserCentered(
                    location = userLocation,
                    stationLocations = stations.map { it.location })
                ?.waitForResult()
          }

          else -> {}
        }
      }
    }
  }
}

/*
 * Only user activity and user tracking can be reassigned through this interface. Permission, GPS,
 * user location availability and their combined state are read-only here.
 */
package shape.dk.okbil.pages.find.state_machines

/**
 * MapInteractionStateMachineStateDelegate gives access to the map interaction states
 */
interface MapInteractionStateMachineStateDelegate {
    var mapUserActivityState: MapUserActivityState
    var tracksUserState: TracksUserState
    val locationPermissionState: LocationPermissionState
    val gpsState: GPSState

    val userLocationAvailability: UserLocationAvailability
    val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState: LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
}

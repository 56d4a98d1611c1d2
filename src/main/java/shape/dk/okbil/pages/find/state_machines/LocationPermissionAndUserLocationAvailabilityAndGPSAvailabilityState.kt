/*
 * Single combined flag, available or unavailable, that holds no data on which of permission, user
 * location or GPS is missing.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState {
    object unavailable : LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState()
    object available : LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState()
}

/*
 * Data-free outcome of the location permission: denied or granted.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class LocationPermissionState {
    object denied : LocationPermissionState()
    object granted : LocationPermissionState()
}

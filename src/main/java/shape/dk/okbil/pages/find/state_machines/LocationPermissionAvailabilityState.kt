/*
 * Unavailable, or available carrying the LocationPermission value, so the permission can be read
 * only after matching the available case.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okbilistkit.components.models.location.LocationPermission

sealed class LocationPermissionAvailabilityState {
    object unavailable : LocationPermissionAvailabilityState()
    data class available(val locationPermission: LocationPermission) :
        LocationPermissionAvailabilityState()
}

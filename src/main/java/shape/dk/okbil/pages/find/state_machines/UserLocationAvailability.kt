/*
 * Holds the user's GeoLocation when known, or unavailable otherwise.
 */
package shape.dk.okbil.pages.find.state_machines

import app.location2.GeoLocation

sealed class UserLocationAvailability {
    data class available(val userLocation: GeoLocation) : UserLocationAvailability()
    object unavailable : UserLocationAvailability()
}

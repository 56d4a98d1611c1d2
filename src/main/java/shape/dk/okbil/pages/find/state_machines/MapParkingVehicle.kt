/*
 * Holds a parked vehicle's session and parking area ids; its location may be null.
 */
package shape.dk.okbil.pages.find.state_machines

import app.location2.GeoLocation

data class MapParkingVehicle(
    val location: GeoLocation?,
    val sessionId: String,
    val parkingAreaId: String
)

package app.permission

import app.location2.GeoLocation
import dk.brarono.parkingkit.entities.areas.ParkingArea

/**
 * The front page module of a parking area nearby, with where the user's vehicle stands when that
 * is known.
 */
data class ParkingItem(
    val id: String,
    val parkingArea: ParkingArea,
    val vehicleLocation: GeoLocation?,
) : PermissionItem() {
    override fun getTitle(): String = id
}

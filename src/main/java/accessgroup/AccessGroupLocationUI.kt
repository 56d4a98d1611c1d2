/*
 * Holds display data for one charging location, including its plug speed and map coordinates.
 */
package accessgroup

import com.google.android.gms.maps.model.LatLng
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed

data class AccessGroupLocationUI(
    val name: String,
    val address: String,
    val locationId: String,
    val plugSpeed: EVChargingPlugSpeed,
    val coordinates: LatLng
) {
    companion object
}

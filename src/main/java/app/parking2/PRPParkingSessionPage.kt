/*
 * Groups a session's status, end time, area name and color, optional vehicle location and server
 * time.
 */
package app.parking2

import dk.brarono.parkingkit.entities.VehicleLocationPoint
import java.util.Date

data class PRPParkingSessionPage(
    val status: ParkingStatus,
    val endTime: Date,
    val parkingAreaName: String,
    val parkingAreaColor: Int,
    val vehicleLocation: VehicleLocationPoint?,
    val serverTime: Date)

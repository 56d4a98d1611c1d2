package app.evcharging.navigation

import kotlinx.parcelize.Parcelize

/**
 * Profile navigation key for one vehicle's details; vehicleDetailsEntry shows the vehicle with
 * this licence plate.
 */
@Parcelize
data class VehicleDetail(
    val vehicleLicensePlate: String
) : ParcelableNavKey()

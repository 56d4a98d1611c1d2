package app.evcharging.navigation

import kotlinx.parcelize.Parcelize

/**
 * Profile navigation key for the transaction history (accounting) of one vehicle, named by its
 * licence plate.
 */
@Parcelize
data class VehicleTransactionHistory(
    val vehicleLicensePlate: String
) : ParcelableNavKey()

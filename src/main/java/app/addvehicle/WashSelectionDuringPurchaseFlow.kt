/*
 * Vehicle selection mode for a wash purchase, carrying an optional price.
 */
package app.addvehicle

import app.bindingadapters.VehicleSelectMode

data class WashSelectionDuringPurchaseFlow(
    val showVehicleJalveRexCoverage: Boolean,
    val washPrice: String?,
) : VehicleSelectMode()

/*
 * Bundles a selected duration as hours plus minutes, its end date, a validity flag and an optional
 * free-until time.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import java.util.Date

data class ParkingProductEndTimeValidationDetails(
    val durationHours: Int,
    val durationMinutes: Int,
    val endDate: Date,
    val isSelectedEndTimeValid: Boolean,
    val freeUntilTime: Date?,
)

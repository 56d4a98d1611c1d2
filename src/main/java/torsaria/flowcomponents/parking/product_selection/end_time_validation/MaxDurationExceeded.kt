/*
 * Data holder for a maximum allowed end time and its duration in days and hours.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import java.util.Date

internal data class MaxDurationExceeded(
    val maxAllowedEndTime: Date,
    val durationDays: Int,
    val durationHoursInRelationToDays: Int
)

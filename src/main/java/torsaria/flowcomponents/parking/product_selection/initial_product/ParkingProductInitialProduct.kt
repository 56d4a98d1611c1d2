/*
 * Holds the initial parking product a flow starts from: its minimum end time, start time and
 * free-minute details. Giving it a new start time turns the start-time adjustment off.
 */
package torsaria.flowcomponents.parking.product_selection.initial_product

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import java.util.Date

data class ParkingProductInitialProduct(
    val minEndTime: Date,
    private val startTime: Date,
    val freeMinutes: Int?,
    val didUseFreeMinutes: Boolean,
    private val shouldAdjustStartTime: Boolean = true
) {
    fun startTime(): Date {
        return if (shouldAdjustStartTime) {
            nd_2.a(startTime, 3600)
        } else {
            startTime
        }
    }

    /**
     * After this copy, startTime() returns the given date as is, without passing it through
     * nd_2.a.
     */
    fun updateStartTime(newStartTime: Date): ParkingProductInitialProduct =
        copy(startTime = newStartTime, shouldAdjustStartTime = false)
}

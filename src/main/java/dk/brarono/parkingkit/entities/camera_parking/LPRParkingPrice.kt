/*
 * Holds one priced parking period: total, parking and fee amounts with tax, times, hours, label.
 */
package dk.brarono.parkingkit.entities.camera_parking

data class LPRParkingPrice(
    val priceTotal: Double,
    val parkingPriceIncludingTax: Double,
    val parkingPriceTax: Double,
    val feeIncludingTax: Double,
    val feeTax: Double,
    val startTime: String,
    val endTime: String,
    val hours: Int,
    val label: String
)

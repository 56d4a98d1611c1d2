/*
 * Holds an end time and a final price as a Double and as text.
 */
package app.parking2

import java.util.Date

data class ParkingStopDetails(
    val endTime: Date,
    val finalPrice: Double,
    val finalPriceFormattedString: String
)

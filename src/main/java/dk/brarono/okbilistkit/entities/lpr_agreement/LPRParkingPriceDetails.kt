/*
 * Serializable parking price breakdown for one period, with the parking price and fee amounts each
 * given with and without tax.
 */
package dk.brarono.okbilistkit.entities.lpr_agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LPRParkingPriceDetails (
    val priceTotal: Double,
    @SerialName("parkingPriceInclMoms")
    val parkingPriceIncludingTax: Double,
    @SerialName("parkingPriceMoms")
    val parkingPriceTax: Double,
    @SerialName("gebyrInclMoms")
    val feeIncludingTax: Double,
    @SerialName("gebyrMoms")
    val feeTax: Double,
    val startTime: String,
    val endTime: String,
    val hours: Int,
    val label: String
)

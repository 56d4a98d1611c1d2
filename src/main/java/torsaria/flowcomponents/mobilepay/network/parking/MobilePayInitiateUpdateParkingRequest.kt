/*
 * Serializable request body carrying the parking and card tokens, payment method and price data
 * for a MobilePay parking update.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The price is written under the key parkingPrice.
 */
@Serializable
data class MobilePayInitiateUpdateParkingRequest(
    val parkingToken: String,
    val cardToken: String,
    val paymentMethod: String,
    val customerParkingPriceCalculationJson: String,
    @SerialName("parkingPrice")
    val parkingNewEndTimePrice: Double,
    val alternativeReturnUrl: String,
)

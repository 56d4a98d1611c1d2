/*
 * Request body for starting a pump MobilePay payment; property names are serialized unchanged as
 * keys.
 */
package torsaria.flowcomponents.mobilepay.network

import kotlinx.serialization.Serializable

@Serializable
data class MobilePayInitiatePumpRequest(
    val cardToken: String,
    val paymentMethod: String,
    val siteNumber: Int,
    val unitNumber: Int,
    val alternativeReturnUrl: String
)

/*
 * Kotlinx-serializable request body sending a card token and charge handle under those exact JSON
 * keys.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobilePayUpdateParkingRequest(
    @SerialName("cardToken")
    val cardToken: String,
    @SerialName("chargeHandle")
    val chargeHandle: String
)

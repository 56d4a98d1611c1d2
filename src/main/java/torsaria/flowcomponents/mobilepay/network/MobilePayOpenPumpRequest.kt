/*
 * Serializable payload pairing a card token with a charge handle to open a pump.
 */
package torsaria.flowcomponents.mobilepay.network

import kotlinx.serialization.Serializable

@Serializable
data class MobilePayOpenPumpRequest(
    val cardToken: String,
    val chargeHandle: String,
)

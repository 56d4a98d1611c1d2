/*
 * Serializable payload pairing a card token with a charge handle.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import kotlinx.serialization.Serializable

@Serializable
data class MobilePayStartParkingRequest(
    val cardToken: String,
    val chargeHandle: String,
)

/*
 * Serializes two required strings under JSON keys identical to the property names.
 */
package torsaria.flowcomponents.mobilepay.network

import kotlinx.serialization.Serializable

@Serializable
data class MobilePayStartWashRequest(
    val cardToken: String,
    val chargeHandle: String
)

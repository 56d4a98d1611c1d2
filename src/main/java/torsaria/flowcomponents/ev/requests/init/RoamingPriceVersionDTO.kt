/*
 * Serializable payload pairing a textual price version with a numeric price identifier.
 */
package torsaria.flowcomponents.ev.requests.init

import kotlinx.serialization.Serializable

@Serializable
data class RoamingPriceVersionDTO(
    val priceVersion: String,
    val priceId: Int
)

/*
 * Serializable payload carrying only a numeric price identifier for charging.
 */
package torsaria.flowcomponents.ev.requests.init

import kotlinx.serialization.Serializable

@Serializable
data class OKChargingOptionsDTO(
    val priceId: Int
)

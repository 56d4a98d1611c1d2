/*
 * Serializable holder for a charging price version, price id and token, each optional, defaulting
 * to null, and mapped to a PascalCase serialized name.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChargingProperties(
    @SerialName("PriceVersion")
    val priceVersion: String? = null,
    @SerialName("PriceId")
    val priceId: String? = null,
    @SerialName("ChargingToken")
    val chargingToken: String? = null
)

/*
 * Serializable card data whose only field, the PIN hash, may be null.
 */
package torsaria.flowcomponents.ev.requests.finalize

import kotlinx.serialization.Serializable

@Serializable
data class CardDTO(
    val pinHash: String?,
)

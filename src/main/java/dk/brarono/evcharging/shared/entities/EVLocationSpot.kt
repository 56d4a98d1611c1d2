/*
 * Serializable spot whose identifier and connector list both default to null.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable

@Serializable
data class EVLocationSpot(
    val evseId: String? = null,
    val connectorTypes: List<EVPlug>? = null,
)

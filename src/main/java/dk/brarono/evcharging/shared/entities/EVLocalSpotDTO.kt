/*
 * Serializable spot with an optional identifier and a required connector list.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable

@Serializable
data class EVLocalSpotDTO(
    val evseId: String? = null,
    val connectorTypes: List<EVPlug>
)

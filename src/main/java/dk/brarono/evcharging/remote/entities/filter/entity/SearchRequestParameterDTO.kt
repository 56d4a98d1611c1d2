/*
 * Serializable search request parameters. Each field defaults to an empty list or 0, so a DTO can
 * be built with only the filters that apply.
 */
package dk.brarono.evcharging.remote.entities.filter.entity

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVPlug
import kotlinx.serialization.Serializable

@Serializable
data class SearchRequestParameterDTO(
    val locationSources: List<String> = emptyList(),
    val chargingSpeeds: List<EVChargingPlugSpeed> = emptyList(),
    val connectorTypes: List<EVPlug> = emptyList(),
    val minimumChargingPoints: Int = 0,
)

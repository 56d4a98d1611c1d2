/*
 * Serializable latitude and longitude pair for a map position.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable

@Serializable
data class EVChargingMapCoordinate(
    val latitude: Double,
    val longitude: Double,
)

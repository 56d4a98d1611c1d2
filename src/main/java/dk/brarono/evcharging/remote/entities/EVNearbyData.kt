/*
 * Serializable list of nearby locations plus a distance in metres, nextDistanceM.
 */
package dk.brarono.evcharging.remote.entities

import kotlinx.serialization.Serializable

@Serializable
data class EVNearbyData(
    val locations: List<EVNearbyLocation>,
    val nextDistanceM: Double
)

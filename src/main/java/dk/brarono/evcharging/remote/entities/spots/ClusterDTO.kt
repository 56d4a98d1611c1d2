/*
 * Serializable cluster summary: location and connector totals at one point, with its bounding
 * region.
 */
package dk.brarono.evcharging.remote.entities.spots

import kotlinx.serialization.Serializable

@Serializable
data class ClusterDTO(
    val totalLocations: Int,
    val totalConnectors: Int,
    val latitude: Double,
    val longitude: Double,
    val clusterRegion: ClusterRegionDTO
)

/*
 * Serializable region: a list of geohash strings plus northeast and southwest corner coordinates.
 */
package dk.brarono.evcharging.remote.entities.spots

import kotlinx.serialization.Serializable

@Serializable
data class ClusterRegionDTO(
    val geohashes: List<String>,
    val neLat: Double,
    val neLng: Double,
    val swLat: Double,
    val swLng: Double
)

/*
 * Serializable display region, shaped like the cluster region: geohashes plus northeast and
 * southwest corners.
 */
package dk.brarono.evcharging.remote.entities.spots

import kotlinx.serialization.Serializable

@Serializable
data class DisplayRegionDTO(
    val geohashes: List<String>,
    val neLat: Double,
    val neLng: Double,
    val swLat: Double,
    val swLng: Double
)

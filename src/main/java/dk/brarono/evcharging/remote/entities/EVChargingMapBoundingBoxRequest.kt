/*
 * Serializable map request: a viewport given by south-west and north-east corner coordinates, a
 * cluster radius defaulting to zero, and search filters.
 */
package dk.brarono.evcharging.remote.entities

import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import kotlinx.serialization.Serializable

@Serializable
data class EVChargingMapBoundingBoxRequest(
    val swLat: Double,
    val swLng: Double,
    val neLat: Double,
    val neLng: Double,
    val clusterRadius: Int = 0,
    val filters: SearchRequestParameterDTO
)

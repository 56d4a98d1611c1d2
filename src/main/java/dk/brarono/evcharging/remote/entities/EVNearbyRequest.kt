package dk.brarono.evcharging.remote.entities

import kotlinx.serialization.Serializable

/**
 * Callers cannot choose maxLocations; the public constructor always requests 40 locations.
 */
@Serializable
data class EVNearbyRequest private constructor(
    val latitude: Double,
    val longitude: Double,
    val maxLocations: Int,
    val filters: Filters
) {
    // maxLocations is always sent and always required when decoding
    constructor(latitude: Double, longitude: Double, filters: Filters) : this(latitude, longitude, 40, filters)
}

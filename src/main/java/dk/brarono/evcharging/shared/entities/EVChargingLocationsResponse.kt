/*
 * Response wrapper holding charging locations and an optional etag.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable

@Serializable
data class EVChargingLocationsResponse(
    val chargingLocations: List<EVChargingLocation>,
    val etag: String?,
)

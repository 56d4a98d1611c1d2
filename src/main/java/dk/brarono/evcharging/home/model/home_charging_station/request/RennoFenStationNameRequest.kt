/*
 * Serializable request body pairing a charging station id with a name.
 */
package dk.brarono.evcharging.home.model.home_charging_station.request

import kotlinx.serialization.Serializable

@Serializable
data class RennoFenStationNameRequest(
    val chargingStationId: String,
    val name: String
)

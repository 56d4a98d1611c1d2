/*
 * Serializable body pairing a station id with a Boolean sent under JSON key "autostart".
 */
package dk.brarono.evcharging.home.model.home_charging_station.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RennoFenLockRequest(
    val chargingStationId: String,
    @SerialName("autostart") val autoStart: Boolean
)

/*
 * Serializable body whose single charger id is written under JSON key "chargingStationIdentifier".
 */
package dk.brarono.evcharging.home.model.restart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RennoFenRestartChargerRequest(
    @SerialName("chargingStationIdentifier")
    val chargerId: String
)

/*
 * Serializable result of looking up a connector, identifying its location, charger, connector
 * number and global EVSE id.
 */
package dk.brarono.evcharging.remote.entities

import app.evcharging.model.EVIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire keys differ from property names: JSON locationId fills chargingStationId, and JSON
 * chargingStationId fills chargerId.
 */
@Serializable
data class EVChargingStationIdLookupResult(
    @SerialName("locationId")
    val chargingStationId: EVIdentifier,
    @SerialName("chargingStationId")
    val chargerId: EVIdentifier,
    val connectorId: Int,
    @SerialName("globalEvseId")
    val uniqueConnectorId: String
)

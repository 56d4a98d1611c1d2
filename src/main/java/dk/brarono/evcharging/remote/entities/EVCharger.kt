/*
 * Models a charger entry decoded with kotlinx serialization, in which every field except price is
 * nullable or defaults to empty. stationOrEvseKey derives an identifier from it, and
 * withConnectors copies it with a new connector list.
 */
package dk.brarono.evcharging.remote.entities

import app.evcharging.model.EVIdentifier

import dk.brarono.evcharging.shared.entities.Price
import dk.brarono.evcharging.shared.entities.EVConnector as EVChargerConnector

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key customerNumbers is read into permittedPaymentIds.
 */
@Serializable
data class EVCharger(
    val chargingStationId: String? = null,
    val evseId: String? = null,
    val connectorId: Int? = null,
    val price: Price,
    val connectors: List<EVChargerConnector> = listOf(),
    @SerialName("customerNumbers") val permittedPaymentIds: List<String> = listOf(),
    val stationNumber: Int? = null,
    val evseIdInformation: EvseIdInformation? = null,
) {
    /**
     * Prefers the station id, so a station id of "A" gives EVIdentifier("A"); evseId is used only
     * when the station id is null, and it may be null too.
     */
    fun stationOrEvseKey() = chargingStationId?.let {
        EVIdentifier(it)
    } ?: EVIdentifier(evseId)
}

/**
 * Gives the same result as copy(connectors = connectors), since every other field carries over
 * unchanged.
 */
fun EVCharger.withConnectors(connectors: List<EVChargerConnector>) = EVCharger(
    chargingStationId = this.chargingStationId,
    evseId = this.evseId,
    connectorId = this.connectorId,
    price = this.price,
    permittedPaymentIds = this.permittedPaymentIds,
    stationNumber = this.stationNumber,
    connectors = connectors,
    evseIdInformation = this.evseIdInformation,
)

/*
 * Confirmation destination identified by station, charger and connector, exposed through the
 * shared route properties titleFlow, subtitleFlow and index.
 */
package app.dorletix

import app.evcharging.model.EVIdentifier

data class ConfirmationRoute(
    val stationId: EVIdentifier,
    val chargerId: EVIdentifier,
    val connectorId: Int,
) : RennoFenStateBase("confirmation/{stationId}/{chargerId}/{connectorId}") {
    override val titleFlow: EVIdentifier get() = stationId
    override val subtitleFlow: EVIdentifier get() = chargerId
    override val index: Int get() = connectorId

    /**
     * Data-class equality and hashing still use all three fields; only the text form is custom.
     */
    override fun toString(): String =
        "Confirmation(stationId=$stationId, chargerId=$chargerId, connectorId=$connectorId)"

    companion object ConfirmationRouteCompanion
}

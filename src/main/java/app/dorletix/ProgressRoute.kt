/*
 * Progress destination carrying station, charger, connector and two tokens.
 * ChargingFlowEventHandler builds it from a transaction.
 */
package app.dorletix

import app.evcharging.model.EVIdentifier

class ProgressRoute(
    val stationId: EVIdentifier,
    val chargerId: EVIdentifier,
    val connectorId: Int,
    val statusToken: String,
    val chargingToken: String,
) : RennoFenStateBase("progress/{stationId}/{chargerId}/{connectorId}/{statusToken}/{chargingToken}") {

    override val titleFlow: EVIdentifier get() = stationId
    override val subtitleFlow: EVIdentifier get() = chargerId
    override val index: Int get() = connectorId
    /**
     * The tokens fill title and subtitle, so argument cases 1 and 2 of ChargingFlowArgumentBuilder
     * default to them.
     */
    override val title: String get() = statusToken
    override val subtitle: String get() = chargingToken

    companion object ProgressRouteCompanion
}

/*
 * Connector overview destination carrying the same three identifiers as the confirmation route,
 * mapped onto titleFlow, subtitleFlow and index. As a plain class, it compares by identity.
 */
package app.dorletix

import app.evcharging.model.EVIdentifier

class ConnectorOverviewRoute(
    val stationId: EVIdentifier,
    val chargerId: EVIdentifier,
    val connectorId: Int,
) : RennoFenStateBase("connector_overview/{stationId}/{chargerId}/{connectorId}") {

    override val titleFlow: EVIdentifier get() = stationId
    override val subtitleFlow: EVIdentifier get() = chargerId
    override val index: Int get() = connectorId

    companion object ConnectorOverviewRouteCompanion
}

package evconnector

import app.evcharging.model.EVIdentifier

/** Handles the choice of one connector ([connectorId]) of a charger on a charging station. */
fun interface ConnectorSelectionHandler {
    operator fun invoke(stationReference: EVIdentifier, chargerReference: EVIdentifier, connectorId: Int)
}

/*
 * Wraps an EVConnector as an AutomaticCameraLabel, compared by its connector.
 */
package app.carplay.evcharging

import dk.brarono.evcharging.shared.entities.EVConnector

data class OccupiedConnectorClick(val connector: EVConnector) : AutomaticCameraLabel()

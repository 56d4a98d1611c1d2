package shape.dk.okbil.pages.find.ev_charging.popover

import app.evcharging.model.EVIdentifier

/**
 * Identifies one connector by station, charger and connector number; data class equality compares
 * all three.
 */
data class EVUniqueConnectorIdentifier(val chargingStation: EVIdentifier,
									   val chargerId: EVIdentifier,
									   val connectorId: Int)

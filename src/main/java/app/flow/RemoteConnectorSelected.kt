package app.flow

import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVConnector

/** A connector picked on a location's card, with the location's roaming flag at the time. */
data class RemoteConnectorSelected(
    val location: EVChargingLocation,
    val connector: EVConnector,
    val isRoaming: Boolean,
)

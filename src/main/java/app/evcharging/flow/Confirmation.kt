package app.evcharging.flow

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVConnector

/**
 * Shows the confirmation for charging at the given connector of the station.
 */
internal data class Confirmation(
    val station: EVChargingStation,
    val connector: EVConnector
) : ChargingFlowEvent()

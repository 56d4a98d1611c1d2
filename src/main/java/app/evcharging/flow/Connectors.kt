package app.evcharging.flow

import dk.brarono.evcharging.remote.entities.EVChargingStation

/**
 * Shows the connectors of the given station.
 */
internal data class Connectors(
    val station: EVChargingStation
) : ChargingFlowEvent()

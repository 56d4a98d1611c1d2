package app.evcharging.home

import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVConnector
import app.flow.RemoteConnectorSelected

/** Forwards a location selection or a connector selection of a location to the callback. */
class ChargingLocationLambda(
    private val callback: (Any?) -> Unit,
    private val location: EVChargingLocation,
    private val caseIndex: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (caseIndex) {
            // Case 0 reports the captured location; the cast only checks the argument's type. Any
            // other case wraps the connector with the location's roaming flag.
            0 -> {
                value as EVChargingLocation
                callback(location)
            }

            else -> callback(RemoteConnectorSelected(location, value as EVConnector, location.isRoaming))
        }
    }
}

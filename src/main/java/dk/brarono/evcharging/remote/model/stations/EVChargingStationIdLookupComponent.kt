/*
 * Passes connector-unit-id station lookups straight to the injected request component and returns
 * its promise unchanged, so results and errors come from that component. The internal constructor
 * means instances are created only inside this module.
 */
package dk.brarono.evcharging.remote.model.stations

import dk.brarono.componentkit3.Promise

/**
 * Component used to wrap the [EVChargingStationIdLookupRequestComponentProtocol].
 */
class EVChargingStationIdLookupComponent internal constructor(
    private val evChargingStationIdLookupRequest : EVChargingStationIdLookupRequestComponentProtocol
) : EVChargingStationIdLookupComponentProtocol {

    override fun chargingStationLookup(connectorUnitId: String): Promise<Any?, Throwable, Any?> {
        return evChargingStationIdLookupRequest.chargingStationLookup(connectorUnitId)
    }

    override fun chargingStationLocationLookup(locationId: Int): Promise<Any?, Throwable, Any?> {
        TODO("Not yet implemented")
    }
}

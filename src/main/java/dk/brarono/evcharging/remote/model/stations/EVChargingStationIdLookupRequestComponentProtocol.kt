package dk.brarono.evcharging.remote.model.stations

import dk.brarono.componentkit3.Promise

/**
 * Request-level protocol that EVChargingStationIdLookupComponent delegates its connector unit
 * lookups to.
 */
interface EVChargingStationIdLookupRequestComponentProtocol {

    /**
     * Requests a lookup request to fetch the given station id by the provided connector unit id.
     */
    fun chargingStationLookup(connectorUnitId: String) : Promise<Any?, Throwable, Any?>
}

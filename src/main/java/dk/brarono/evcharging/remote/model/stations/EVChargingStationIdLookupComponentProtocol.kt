package dk.brarono.evcharging.remote.model.stations

import dk.brarono.componentkit3.Promise

/**
 * Protocol definition of [EVChargingStationIdLookupComponent]
 */
interface EVChargingStationIdLookupComponentProtocol {

    /**
     * Sends a charging station lookup request to fetch the station data from the
     * provided [connectorUnitId].
     */
    fun chargingStationLookup(connectorUnitId: String) : Promise<Any?, Throwable, Any?>

    /**
     * Fetches the charging station data from the specified [locationId].
     */
    fun chargingStationLocationLookup(locationId: Int) : Promise<Any?, Throwable, Any?>
}

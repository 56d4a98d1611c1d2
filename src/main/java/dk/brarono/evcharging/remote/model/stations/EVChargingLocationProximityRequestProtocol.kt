package dk.brarono.evcharging.remote.model.stations

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.EVNearbyData
import dk.brarono.evcharging.remote.entities.EVNearbyDataRequestError

/**
 * Proximity lookup. The coordinates are passed as plain doubles, and results arrive through the
 * returned Promise.
 */
interface EVChargingLocationProximityRequestProtocol {

    /**
     * Requests the charging locations near the given coordinates from the given [locationSources].
     */
    fun nearby(latitude: Double, longitude: Double, locationSources: List<String>) : Promise<EVNearbyData, EVNearbyDataRequestError, Any?>
}

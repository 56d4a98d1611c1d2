package dk.brarono.evcharging.remote.model.locations

import dk.brarono.evcharging.shared.entities.EVChargingLocation

interface EVChargingLocationsCacheSyncProtocol {

    /**
     * Updates the charging locations to the cache
     */
    fun syncCache(chargingLocations: List<EVChargingLocation>)
}

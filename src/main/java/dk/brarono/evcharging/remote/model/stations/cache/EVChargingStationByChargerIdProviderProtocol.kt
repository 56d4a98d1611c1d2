package dk.brarono.evcharging.remote.model.stations.cache

import dk.brarono.evcharging.remote.entities.EVChargingStation
import app.evcharging.model.EVIdentifier

/**
 * Provides a non-suspending way to access [EVChargingStation] data
 */
interface EVChargingStationByChargerIdProviderProtocol {
    /**
     * Provide the EVChargingstation associated with the Charger ID
     */
    fun chargingStation(chargerId : EVIdentifier) : EVChargingStation?
}

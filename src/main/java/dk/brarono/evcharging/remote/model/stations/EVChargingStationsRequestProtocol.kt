package dk.brarono.evcharging.remote.model.stations

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsRequestError

/**
 * Fetches a single station. Unlike the component protocol, this has no observing or forceFetch
 * options.
 */
interface EVChargingStationsRequestProtocol {

    /**
     * Requests a lookup request [id] to fetch the given station.
     *
     * @param[id] for the station.
     * @param[source] a [EVSource] of the station.
     * @return a promise
     */
    fun chargingStation(id: EVIdentifier, source: EVSource, handleNetworkErrors: Boolean) : Promise<EVChargingStation, EVChargingStationsRequestError, Any?>
}

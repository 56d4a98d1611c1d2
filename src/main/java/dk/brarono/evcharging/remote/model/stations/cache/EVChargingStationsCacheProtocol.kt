package dk.brarono.evcharging.remote.model.stations.cache

import dk.brarono.cachekit.OKCacheComponentProtocol
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsCacheSyncProtocol

/**
 * Protocol definition of [EVChargingStationsCache]
 *
 * Implementations of this class provide access to caching of EV Charging Stations
 */
interface EVChargingStationsCacheProtocol :
    OKCacheComponentProtocol<
            List<EVChargingStation>,
            List<EVChargingStation>
            >,
    EVChargingLocationsCacheSyncProtocol,
    EVChargingStationByChargerIdProviderProtocol,
    EVIdentifierByOkStationIdProviderProtocol

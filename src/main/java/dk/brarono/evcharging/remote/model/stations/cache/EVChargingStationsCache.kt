/*
 * Stores EV charging stations as one list in a backing OKCacheProtocol and keeps an in-memory
 * index from each charger key to its station for non-suspending lookups. syncCache trims the list
 * to stations named by the given locations. addOrUpdateCache merges incoming stations over stored
 * ones by id. Both update the index before writing the list. Most operations log exceptions and
 * swallow them, so callers never see a failure.
 */
package dk.brarono.evcharging.remote.model.stations.cache

import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import app.logging2.Logger2
import app.evcharging.model.EVIdentifier
import collections.CollectionUtils

/**
 * Default implementation of [EVChargingStationsCacheProtocol]
 */
class EVChargingStationsCache (
    private val cache: OKCacheProtocol<List<EVChargingStation>>,
    private val evAtStationComponent: EVLocationAtOkStationComponentProtocol
) : EVChargingStationsCacheProtocol {

    /**
     * The index lives only in memory and is filled only by syncCache and addOrUpdateCache. After
     * construction it is empty, even if the backing cache already holds stations, so lookups
     * return null until one of those methods runs.
     */
    private val chargerIdToStationMap = HashMap<EVIdentifier, EVChargingStation>()

    /**
     * Removes every charger key of the given stations, so later lookups for those chargers return
     * null.
     */
    private fun clearChargerToStationMapEntries(chargingStations : List<EVChargingStation>) {
        chargingStations.forEach { station ->
            station.chargers.forEach { charger ->
                chargerIdToStationMap.remove(charger.stationOrEvseKey())
            }
        }
    }
    /**
     * Overwrites entries rather than clearing first. When several stations share a charger key,
     * the last station in the list wins.
     */
    private fun updateChargerToStationMap(stations : List<EVChargingStation>) {
        stations.forEach { station ->
            station.chargers.forEach { charger ->
                chargerIdToStationMap[charger.stationOrEvseKey()] = station
            }
        }
    }

    /**
     * Lookups must use the same stationOrEvseKey form that the index was built with. A missing key
     * is logged and yields null.
     */
    override fun chargingStation(chargerId: EVIdentifier): EVChargingStation?{
        if (chargerIdToStationMap.containsKey(chargerId)) {
            return chargerIdToStationMap[chargerId]
        } else {
            Logger2.debug("failed to look up charging station for charger $chargerId")
            return null
        }
    }

    override fun clear() {
        // The steps run in order inside one try, so a throw from one step skips the ones after it
        // and is only logged.
        try {
            chargerIdToStationMap.clear()
            this.evAtStationComponent.clear()
            this.cache.removeCache()
        } catch (ex: Exception) {
            Logger2.debug("[ERROR] ${ex.localizedMessage}")
        }
    }

    override fun evIdentifier(okStationId: Int): EVIdentifier? {
        return evAtStationComponent.evIdentifier(okStationId)
    }

    /**
     * Overwrite the current cache with a filtered dataset only containing the
     * stations from chargingLocations
     */
    override fun syncCache(chargingLocations: List<EVChargingLocation>) {
        try {
            val chargingStations = cache.readCache()

            val resolvedChargingStations = mutableListOf<EVChargingStation>()
            val unresolvedChargingStations = mutableListOf<EVChargingStation>()

            // Example: the stored list is A, B, C and the locations have ids A and C. Then A and C
            // are resolved and B is unresolved. With an empty location list, every stored station
            // is unresolved and the cache is emptied.
            for (chargingStation in chargingStations) {
                var isResolved = false
                if (!chargingLocations.isNullOrEmpty()) {
                    for(location in chargingLocations) {
                        if (location.locationId == chargingStation.id) {
                            resolvedChargingStations.add(chargingStation)
                            isResolved=true
                            break
                        }
                    }
                }

                if (!isResolved) {
                    unresolvedChargingStations.add(chargingStation)
                }
            }

            Logger2.debug("charging locations count = ${chargingLocations.count()}")
            Logger2.debug("charging stations count = ${chargingStations.count()}")
            Logger2.debug("resolved charging stations count = ${resolvedChargingStations.count()}")

            // Drops the index entries for the discarded stations first, then refreshes the entries
            // for the kept ones, so shared keys end up pointing to a kept station.
            clearChargerToStationMapEntries(unresolvedChargingStations)
            updateChargerToStationMap(resolvedChargingStations)

            cache.cache(resolvedChargingStations)
        } catch (ex: Exception) {
            Logger2.debug("[ERROR] ${ex.localizedMessage}")
        }
    }

    /**
     * Add or replace stations in cache.
     * Does not remove stations from cache even if they are not in data.
     */
    override fun addOrUpdateCache(data: List<EVChargingStation>) {
        try {
            val chargingStations = cache.readCache()

            val notPresentStations = mutableListOf<EVChargingStation>()

            // Collects the stored stations whose id does not appear in data. Example: the stored
            // list is A1, B and data is A2, C. Then B is not present, and the union becomes A2, C,
            // B, so the incoming version replaces the stored one.
            chargingStations.forEach { station ->
                var isPresent = false

                if (!data.isNullOrEmpty()) {
                    for(newstation in data) {
                        if (station.id == newstation.id) {
                             isPresent = true
                            break
                        }
                    }
                }

                if (!isPresent) {
                    notPresentStations.add(station)
                }
            }

            val union = CollectionUtils.flatten(CollectionUtils.listOf(data, notPresentStations))

            Logger2.debug("[EVStatus] existing cache count = ${chargingStations.count()}")
            Logger2.debug("[EVStatus] new charging stations count = ${data.count()}")
            Logger2.debug("[EVStatus] union count = ${union.count()}")

            // This list feeds only the debug log below.
            val hasNotRecievedConnectorStatus = mutableListOf<EVChargingStation>()
            union.forEach { station ->
                if(!station.hasReceivedConnectorStatuses) {
                    hasNotRecievedConnectorStatus.add(station)
                }
            }
            Logger2.debug("[EVStatus] hasNotRecievedConnectorStatus = ${hasNotRecievedConnectorStatus.count()}")

            updateChargerToStationMap(union)

            cache.cache(union)
        } catch (ex: Exception) {
            Logger2.debug("${ex.localizedMessage}")
            Logger2.debug("Will attempt to write to empty cache")
            // Fallback for any earlier failure, including a failed read. It indexes and stores
            // only the incoming data, which drops any previously stored stations.
            try {
                updateChargerToStationMap(data)
                cache.cache(data)
            } catch (ex: Exception) {
                Logger2.debug("[Writing to empty cache] [ERROR] ${ex.localizedMessage}")
            }
        }
    }

    override fun readCache(): List<EVChargingStation> {
        // A missing cache is reported as an empty list instead of null.
        return cache.readCacheOrNull() ?: emptyList()
    }
}

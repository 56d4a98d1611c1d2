/*
 * Keeps an in-memory map from OK station id to EV identifier, filled first from a stored cache and
 * then from a network request. A refresh runs on the component's async scope: it loads the cached
 * entries into the map, then asks the request component for fresh data with the stored etag. The
 * result is merged into the map and written back to the cache. Each merge that changes at least
 * one entry dispatches Unit once on the stream, and clear() empties only the map, not the stored
 * caches.
 */
package dk.brarono.evcharging.remote.model.ev_at_okstations

import app.common.StateHolder
import dk.brarono.cachekit.OKCache
import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.remote.entities.locationatokstation.EVLocationAtOKStationInfo
import dk.brarono.utilitieskit.MapCache
import java.util.HashMap
import kotlinx.serialization.builtins.serializer
import app.logging2.Logger2
import app.evcharging.model.EVIdentifier

internal class EVLocationAtOkStationComponent(
    val requestComponent: EVLocationAtOKStationRequestComponentProtocol,
    private val cacheKeyProvider: EVLocationAtOKStationCacheKeyProtocol
) : EVLocationAtOkStationComponentProtocol, Component() {

    /**
     * Station id to location id; values may be null, and only clear() removes entries.
     */
    private var okStationToEVMap = HashMap<Int, EVIdentifier?>()
    val cache = OKCache<MapCache<EVLocationAtOKStationInfo>>(
        key = getCacheKey(),
        memoryCache = true,
        serializer = MapCache.serializer(EVLocationAtOKStationInfo.serializer())
    )

    private val etagKey = "dk.brarono.evchargingkit.charging.locations.at.ok.station.etag"
    private var etag: String? = null
    /**
     * getEtag reads this cache, and its value is sent only when the location cache and the first
     * request call do not throw.
     */
    val etagCache = OKCache<String>(
        key = etagKey,
        memoryCache = true,
        serializer = String.serializer()
    )

    // Stream callbacks are run through the component's async scope
    override val stream = StateHolder<Unit> { async(it) }

    /**
     * Returns null both for an unknown station and for one mapped to a null identifier.
     */
    override fun evIdentifier(forStationId: Int): EVIdentifier? {
        return okStationToEVMap[forStationId]
    }

    override fun clear() {
        okStationToEVMap.clear()
    }

    override fun refreshChargingLocationAtOKStationInfo() {
        async {
            // The try also covers the first request call, so an exception there sends a second
            // request with a null etag.
            try {
                // The stored locations are loaded into the map; if the read throws, the request
                // with no etag below is sent instead.
                ingest(cache.readCache().values)
                Logger2.log("Refreshing EV location at OK Stations, but has data in cache")
                requestComponent.refreshLocationAtOKStationInfo(etag = getEtag())
                    .onMainValue { chargingLocationsAtOKStationInfo ->
                        Logger2.log("Did fetch ${chargingLocationsAtOKStationInfo.size} charging locations at OK stations info)")
                        handle(chargingLocationsAtOKStationInfo)
                    }
            } catch (e: Exception) {
                Logger2.log("Refreshing charging locations at OK stations with empty cache")
                requestComponent.refreshLocationAtOKStationInfo(etag = null)
                    .onMainValue { chargingLocationsAtOKStationInfo ->
                        Logger2.log("Did fetch ${chargingLocationsAtOKStationInfo.size} charging locations at OK stations info)")
                        handle(chargingLocationsAtOKStationInfo)
                    }
            }
        }
    }

    fun getCacheKey(): String {
        return cacheKeyProvider.evLocationAtOkStationCacheKey()
    }

    private fun getEtag(): String? {
        return etagCache.readCache()
    }

    private fun setEtag(etag: String?) {
        if (etag != null) {
            this.etag = etag?.replace("\"", "")
            this.etagCache.cache(etag)
        }
    }

    private fun ingest(chargingLocationsAtOKStationInfo: List<EVLocationAtOKStationInfo>) {
        var didUpdate = false
        for (info in chargingLocationsAtOKStationInfo) {
            val stationId = info.stationId
            val evId = info.locationId

            // Example: with {5→A} and input [(5,A),(7,B)], only 7→B is written and one dispatch
            // follows; stations missing from the input keep their entries.
            if (okStationToEVMap[stationId] != evId) {
                okStationToEVMap[stationId] = evId
                didUpdate = true
            }
        }

        if (didUpdate) {
            stream.dispatch(Unit)
        }
    }

    private fun handle(chargingLocationsAtOKStationInfo: List<EVLocationAtOKStationInfo>) {
        try {
            val mapCached = MapCache(chargingLocationsAtOKStationInfo.toMutableList())
            ingest(chargingLocationsAtOKStationInfo)
            // If this write throws, the map is already updated but the stored cache is not.
            cache.cache(mapCached)
        } catch (e: Exception) {
            Logger2.log("Failed to write charging locations to cache, context: [Error: $e]")
        }
    }
}

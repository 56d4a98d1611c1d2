package dk.brarono.okbilistkit.components.models.application.configuration.models

import dk.brarono.cachekit.OKCache
import dk.brarono.okbilistkit.components.models.application.configuration.entities.LocalSettings
import dk.brarono.okbilistkit.entities.find.MapFilter

class LocalSettingsStore {

    private var mapFilter: MapFilter

    /**
     * Changing this key orphans any filter already persisted under the old key.
     */
    private val cacheKey = "local.application.store.mapfiltertype"
    private val cache = OKCache<MapFilter>(
        key = cacheKey,
        memoryCache = false,
        serializer = MapFilter.serializer()
    )

    init {
        this.mapFilter = MapFilter.stations.fuel()
    }

    fun getMapFilter(): MapFilter {
        // Any exception from the cache read falls back to the in-memory filter (fuel stations
        // by default), so callers always get a value.
        return try {
            this.cache.readCache()
        } catch (e: Exception) {
            this.mapFilter
        }
    }

    fun localApplicationSettings(): LocalSettings {
        return LocalSettings(getMapFilter())
    }

    fun setMapFilter(value: MapFilter) {
        this.mapFilter = value
        try {
            this.cache.cache(value)
        } catch (e: Exception) {
            // Failing to persist the filter is ignored
        }
    }

}

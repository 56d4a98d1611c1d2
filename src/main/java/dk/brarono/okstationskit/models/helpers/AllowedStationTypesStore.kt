/*
 * Holds allowed station types in an OKCache under a fixed key; update writes, and allowedTypes
 * rereads on each access.
 */
package dk.brarono.okstationskit.models.helpers

import dk.brarono.cachekit.OKCache
import dk.brarono.okstationskit.entities.StationType
import kotlinx.serialization.builtins.ListSerializer
import app.logging2.Logger2 as Logger

internal object AllowedStationTypesStore {

    private val cache = OKCache<List<StationType>>(
        "dk.brarono.okstationskit.allowed-station-types",
        true,
        ListSerializer(StationType.StationTypeSerializer)
    )

    val allowedTypes: List<StationType>
        get() = try {
            cache.readCache()
        } catch (e: Exception) {
            // Any read exception yields just StationType.ok, so the getter never throws.
            listOf(StationType.ok)
        }

    fun update(allowedStationTypes: List<StationType>) {
        try {
            cache.cache(allowedStationTypes)
        } catch (e: Exception) {
            // Write failures are logged only; callers see no error.
            Logger.log("[ERROR] Failed caching allowed station types.")
        }
    }
}

/*
 * Caches one serializable value per key as JSON in Prefs, optionally also keeping the last written
 * value in memory. readCache prefers that memory copy and otherwise decodes the stored string.
 * readCacheOrNull turns any failure into null, and cacheFlow emits that result when collected and
 * again on each Prefs change of the key, skipping consecutive equal values.
 */
package dk.brarono.cachekit

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

@Deprecated(message = "Use CacheInstance instead")
open class OKCache<CacheData : Any>(
        private val key: String,
        private val memoryCache : Boolean,
        private val serializer: KSerializer<CacheData>
) : OKCacheProtocol<CacheData> {

    /**
     * Set only by cache and only when memoryCache is true; a read never fills it, and removeCache
     * clears it.
     */
    private var memory: CacheData? = null

    // Emits the current value, then again each time the key changes in Prefs
    override val cacheFlow: Flow<CacheData?> = callbackFlow {
        val token = Prefs.registerOnChangeListener(key) {
            trySend(readCacheOrNull())
        }
        // The listener is registered before this first read, so a change that lands between the
        // two still produces a send.
        val item = readCacheOrNull()
        send(item)

        awaitClose { Prefs.unregisterOnChangeListener(token) }
    }.distinctUntilChanged()

    override fun cache(data: CacheData) {
        if (memoryCache) {
            memory = data
        }
        Prefs.putString(key, Json.encodeToString(serializer, data))
    }

    override fun readCache(): CacheData {
        // A missing key decodes the empty string, which throws; readCacheOrNull maps that to null.
        return memory ?: Json.decodeFromString(serializer, Prefs.getString(key, ""))
    }

    override fun readCacheOrNull(): CacheData? = try {
        readCache()
    } catch (throwable: Throwable) {
        null
    }

    override fun removeCache() {
        memory = null
        Prefs.remove(key)
    }

}

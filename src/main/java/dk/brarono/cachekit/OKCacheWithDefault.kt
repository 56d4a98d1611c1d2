/*
 * Extends OKCache so a missing or undecodable value reads as a fixed default.
 */
package dk.brarono.cachekit

import kotlinx.serialization.KSerializer

@Deprecated("Use CacheInstance instead")
open class OKCacheWithDefault<CacheData: Any>(
        key: String,
        memoryCache:Boolean,
        serializer: KSerializer<CacheData>,
        private val defaultValue: CacheData
        ) : OKCache<CacheData>(key, memoryCache,serializer = serializer) {

    /**
     * Because readCacheOrNull calls this override, it and cacheFlow yield defaultValue rather than
     * null; only Exception subclasses are caught.
     */
    override fun readCache(): CacheData {
        try {
            return super.readCache()
        } catch (e: Exception) {
            return defaultValue
        }
    }
}

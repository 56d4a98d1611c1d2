/*
 * Presents a store of T as a store of E: reads go through transform, writes through
 * reverseTransform, and removal goes straight to the wrapped store.
 */
package dk.brarono.cachekit.data_store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MappedCache<T, E>(
    private val originalCache: OkCacheDataStore<T>,
    val transform: (T) -> E,
    val reverseTransform: (E) -> T
) : OkCacheDataStore<E> {
    /**
     * Null stays null, so transform only sees stored values.
     */
    override val cacheFlow: Flow<E?> = originalCache.cacheFlow.map { it?.let(transform) }

    override suspend fun cache(data: E) {
        originalCache.cache(reverseTransform(data))
    }

    override suspend fun readCache(): E? {
        return originalCache.readCache()?.let(transform)
    }

    override suspend fun removeCache() {
        originalCache.removeCache()
    }
}

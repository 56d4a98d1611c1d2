package dk.brarono.cachekit.data_store

import kotlinx.coroutines.flow.Flow

/**
 * Abstraction over where a single cached value is stored, e.g. a preferences DataStore or memory.
 */
interface OkCacheDataStore<T> {
    /**
     * Null in the flow or from readCache means nothing is stored.
     */
    val cacheFlow: Flow<T?>
    suspend fun cache(data: T)
    suspend fun readCache(): T?
    suspend fun removeCache()
}

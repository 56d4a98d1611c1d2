/*
 * Adapts a suspending OkCacheDataStore to the synchronous OKCacheProtocol by wrapping each call in
 * runBlocking, which blocks the calling thread until the store finishes; cacheFlow is passed
 * through unchanged.
 */
package dk.brarono.cachekit.data_store

import dk.brarono.cachekit.OKCacheProtocol
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class BlockingOkCache<T : Any>(private val okCacheDataStore: OkCacheDataStore<T>) : OKCacheProtocol<T> {
    override val cacheFlow: Flow<T?> = okCacheDataStore.cacheFlow

    override fun cache(data: T) {
        runBlocking {
            okCacheDataStore.cache(data)
        }
    }

    override fun readCache(): T =
        runBlocking(EmptyCoroutineContext) {
            // A missing value (null from the store) becomes IllegalArgumentException here, while
            // readCacheOrNull returns that null.
            okCacheDataStore.readCache() ?: throw IllegalArgumentException("The cached value does not exist")
        }

    override fun readCacheOrNull(): T? =
        runBlocking(EmptyCoroutineContext) {
            okCacheDataStore.readCache()
        }

    override fun removeCache() {
        runBlocking {
            okCacheDataStore.removeCache()
        }
    }
}

/*
 * Ignores the serializer and key, returning a new empty in-memory store on every call.
 */
package dk.brarono.cachekit.data_store

import kotlinx.serialization.KSerializer

class InMemoryOkCacheDataStoreFactory : OkCacheDataStoreFactory {
    override fun <T: Any> makeCacheFor(serializer: KSerializer<*>, prefKey: String): OkCacheDataStore<T> = OKInMemoryCache<T>()
}

/*
 * Creates a typed OkCacheDataStore from a serializer and a preference key.
 */
package dk.brarono.cachekit.data_store

import kotlinx.serialization.KSerializer

interface OkCacheDataStoreFactory {
    fun <T: Any> makeCacheFor(serializer: KSerializer<*>, prefKey: String): OkCacheDataStore<T>
}

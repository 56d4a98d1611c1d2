/*
 * Builds preference-backed stores that all share the one injected DataStore, each kept apart by
 * its prefKey.
 */
package dk.brarono.cachekit.data_store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dk.brarono.cachekit.di.AppPrefDataStore
import kotlinx.serialization.KSerializer

class OkCacheDataStoreFactoryImpl(
    @AppPrefDataStore private val dataStore: DataStore<Preferences>
) : OkCacheDataStoreFactory {
    override fun <T: Any> makeCacheFor(serializer: KSerializer<*>, prefKey: String): OkCacheDataStore<T> =
        @Suppress("UNCHECKED_CAST")
        OkCacheDataStoreImp(dataStore, serializer as KSerializer<T>, prefKey)
}

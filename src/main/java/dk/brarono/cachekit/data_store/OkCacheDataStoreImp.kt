package dk.brarono.cachekit.data_store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import app.logging2.Logger2.AutoStartLogger

/**
 * An implementation of OkCacheDataStore that stores a serialized variant of [T] in a preference file.
 * @param dataStore the [DataStore] for the [Preferences] to use as the persistence layer.
 * @param serializer the [KSerializer] used for serializing and deserializing object of type [T].
 * @param prefKey the key to the value being stored.
 */
internal class OkCacheDataStoreImp<T>(
    private val dataStore: DataStore<Preferences>,
    internal val serializer: KSerializer<T>,
    private val prefKey: String
) : OkCacheDataStore<T> {
    /**
     * The [Preferences.Key] associated with this cache.
     * This is also convenient for the different flows.
     */
    internal val strPreferenceKey = stringPreferencesKey(prefKey)

    /**
     * The raw [Preferences] being emitted by [dataStore].
     * Convenient for when the flows want to perform transformations on the [Preferences].
     */
    private val prefFlow = dataStore.data

    /**
     * The flow of all the cache items, being emitted as they are written to preferences.
     * The items are emitted as deserialized objects.
     */
    override val cacheFlow: Flow<T?> = prefFlow
        // Extract the string representation from preferences.
        .map { preferences -> preferences[strPreferenceKey] }
        .distinctUntilChanged()
        // Transform the string representation into the correct object representation.
        .map { json ->
            if (json == null) {
                null
            } else {
                try {
                    // Decoding runs only when this key's string changes, because
                    // distinctUntilChanged ignores writes to other keys in the same file.
                    Json.decodeFromString(serializer, json)
                } catch (e: Exception) {
                    AutoStartLogger.log("Fail to parse json from Preference, the json is: $json")
                    // A stored string that fails to decode is reported as null, just like a
                    // missing key. It stays in preferences until it is overwritten or removed.
                    null
                }
            }
        }

    /**
     * A mutating call to write the [data] into preferences. The call is suspendable
     * since [dataStore.edit] is a suspendable API.
     */
    override suspend fun cache(data: T) {
        dataStore.edit { p ->
            try {
                // If encoding throws, the exception is caught inside the edit. The key then keeps
                // its previous value, and the caller gets no error.
                p[strPreferenceKey] = Json.encodeToString(serializer, data)
            } catch (e: Exception) {
                AutoStartLogger.log("Fail to write an object to preferences: $e")
            }
        }
    }

    /**
     * A convenient API that reads the cache synchronously. Note that even though the call is suspendable, it might
     * still be blocked by the upstream, i.e if the [dataStore] was not able to return the [Preferences] yet. Obviously,
     * this is not widely encouraged usage.
     */
    override suspend fun readCache(): T? = cacheFlow.first()

    override suspend fun removeCache() {
        // Removing the key makes cacheFlow emit null, and readCache returns null until the next
        // cache call.
        dataStore.edit { p ->
            p.remove(strPreferenceKey)
        }
    }
}

package dk.brarono.cachekit

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.io.IOException

/**
 * Implementation of [DiskPersistenceInterface]
 * used for persisting data to disk.
 */
class DiskCacheComponent : Component(), DiskPersistenceInterface {

    /**
     * Persist data in disk cache.
     *
     * @param data serialized string
     * @param key string that this is data will be saved under
     * @return promise that succeeds once the data has been stored
     */
    override fun persist(data: Data, key: String): Promise<Boolean, IOException, Void> {
        // The promise resolves with true once putString returns, and any earlier value for the key
        // is replaced.
        return promiseAsync {
            Prefs.putString(key, data.serializedData)
            success(true)
        }
    }

    /**
     * Retrieve serialized data from disk cache that is associated with [key].
     *
     * @return promise success when data is stored under the key, error otherwise
     */
    override fun retrieveData(key: String): Promise<Data, IOException, Void> {
        return promiseAsync {
            val data = Prefs.getString(key)
            // An absent key is reported as an error. A stored empty string still counts as
            // success.
            if (data != null) {
                success(Data(serializedData = data))
            } else {
                error(IOException("No disk data available for key: $key"))
            }
        }
    }

    override fun deleteData(key: String): Promise<Boolean, IOException, Void> {
        // Removing a key that was never stored still resolves with true.
        return promiseAsync {
            Prefs.remove(key)
            success(true)
        }
    }
}

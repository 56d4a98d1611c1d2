/*
 * Reads user store data from two caches and moves any copy found on disk into the keychain cache.
 * retrieveData checks the disk cache first; if data is there, it persists it to the keychain and
 * returns the disk data. Otherwise it returns the keychain cache's result. persist and deleteData
 * use only the keychain cache.
 */
package dk.brarono.okbilistkit.components.models.user.store

import android.content.Context

import dk.brarono.cachekit.Data
import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

import app.logging2.Logger2 as Logger

import java.io.IOException

class UserStoreCacheComponent(
    private val keychainCacheComponent: DataPersistenceInterface,
    private val diskCacheComponent: DiskPersistenceInterface,
) : Component() {

    fun retrieveData(key: String?, context: Context): Promise<Data, IOException, Nothing?> {
        val result = Promise<Data, IOException, Nothing?>()
        // The waits below run inside async, so the caller gets the promise from the return at the
        // end before it is settled.
        async {
            diskCacheComponent.retrieveData(key).waitForResult().run {
                val diskData = valueOrNull
                if (diskData != null) {
                    Logger.info("[UserStoreCacheComponent] [retrieveData] User store disk cache found")
                    keychainCacheComponent.persist(diskData, key, context).waitForResult().also {
                        if (it.errorOrNull != null) {
                            Logger.debug("[UserStoreCacheComponent] [retrieveData] User store failed to save to keychain cache.")
                        } else {
                            // The disk copy is deleted only after the keychain persist reports no
                            // error, so a failed move never loses the data.
                            diskCacheComponent.deleteData(key).waitForResult()
                            Logger.debug("[UserStoreCacheComponent] [retrieveData] User store successfully saved to keychain cache and deleted from disk cache.")
                        }
                    }

                    // The disk data is returned even if the move failed, and the next call finds
                    // it on disk and tries again.
                    result.returnValue(diskData)
                } else {
                    Logger.debug("[UserStoreCacheComponent] [retrieveData] User store disk cache not found. Using keychain cache.")
                    val response = keychainCacheComponent.retrieveData(key, context).waitForResult()
                    // The keychain response settles the promise as is, whether it holds a value or
                    // an error.
                    result.returnResult(response)
                }
            }
        }
        return result
    }

    fun persist(data: Data?, key: String, context: Context): Promise<Boolean, IOException, Void?> =
        keychainCacheComponent.persist(data, key, context)

    fun deleteData(key: String?, context: Context): Promise<Boolean, IOException, Void?> =
        keychainCacheComponent.deleteData(key, context)
}

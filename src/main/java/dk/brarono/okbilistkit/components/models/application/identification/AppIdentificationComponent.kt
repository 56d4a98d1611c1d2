/*
 * Supplies a per-install app identifier, taken from a legacy Prefs entry, else from the injected
 * cache component, else freshly created as a random UUID and persisted. appId holds the shared
 * appIdLock while it checks, migrates and creates. clearCache wipes both stores, setAppId writes
 * only to the cache, and uniqueIdentifier forwards to appId.
 */
package dk.brarono.okbilistkit.components.models.application.identification

import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationCacheComponentInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import kotlinx.coroutines.sync.withLock
import app.logging2.Logger2 as Logger
import java.util.UUID

class AppIdentificationComponent(
    private val cacheComponent: AppIdentificationCacheComponentInterface
) : Component(), AppIdentificationComponentInterface {

    private val DISK_KEY = "AppIdentificationComponentAppID"

    override fun appId(): Promise<String, Throwable, Any?> = promiseAsync {
        // Holding the mutex across check and create keeps two concurrent first calls from each
        // generating and persisting a different UUID.
        appIdLock.withLock {
            Prefs.getString(DISK_KEY)?.let { appId ->
                cacheComponent.persistAppid(appId).waitForResult()
                    .errorOrNull
                    ?.also { Logger.d("[DeviceKT] Failed to migrate app id to new cache") }
                    ?: also {
                        // The legacy entry is removed only when persisting succeeded, so a failed
                        // migration keeps it for a retry on the next call.
                        Prefs.remove(DISK_KEY)
                        Logger.d("[DeviceKT] Migrated app id to new cache")
                    }
                success(appId)
            } ?: run {

                cacheComponent.cachedAppId().waitForResult().valueOrNull?.let { success(it) } ?: run {
                    Logger.d("[DeviceKT] Created new app id")
                    val appIdentifier = UUID.randomUUID().toString()
                    cacheComponent.persistAppid(appIdentifier).waitForResult().errorOrNull
                    success(appIdentifier)
                }
            }
        }
    }

    override fun clearCache(): Promise<Unit, Throwable, Any?> = promiseAsync {
        Prefs.remove(DISK_KEY)
        cacheComponent.clearCache().waitForResult()
        success(Unit)
    }

    override fun setAppId(appId: String): Promise<Unit, Throwable, Any?> = promiseAsync {
        cacheComponent.persistAppid(appId).waitForResult()
        success(Unit)
    }

    override fun uniqueIdentifier(): Promise<String, Throwable, Any?> = appId();
}

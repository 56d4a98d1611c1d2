/*
 * Keeps local user settings in an in-memory copy that is backed by a serialized cache entry under
 * the local settings key. Reads check memory first. If it is empty, they retrieve and deserialize
 * the cache entry and fill memory on success. Writes serialize first, then update memory, then
 * persist. Invalidation clears memory and deletes the entry. On construction an async task copies
 * any settings found under the older user store key into the new key through the same write path,
 * and it removes the old entry only after that write succeeds.
 */
package dk.brarono.okbilistkit.components.models.user.store.local_user_settings

import app.bindings.AppContext
import app.logging2.Logger2 as Logger
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.store.UserStoreCacheComponent
import dk.brarono.okbilistkit.components.models.user.store.UserStoreCacheKeyProviderInterface
import dk.brarono.okbilistkit.components.models.user.store.UserStoreLocalSettingsServiceProviderInterface
import dk.brarono.okbilistkit.entities.user.LocalUserSettings

class UserStoreLocalSettingsServiceProviderComponent(
    private val userStoreCacheKeyProvider: UserStoreCacheKeyProviderInterface,
    private val userStoreLocalSettingsCacheKeyProvider: UserStoreLocalSettingsCacheKeyProviderInterface,
    private val serializationComponent: SerializationComponentInterface,
    private val cacheComponent: UserStoreCacheComponent
) : Component(), UserStoreLocalSettingsServiceProviderInterface {

    /**
     * Null means the settings have not been loaded or were invalidated, so localUserSettings then
     * reads from the cache.
     */
    private var memorySettings: LocalUserSettings? = null

    init {
        async {
            handleMigration()
        }
    }

    // Moves settings stored under the old user store key to the local settings key.
    private suspend fun handleMigration() {
        // If there is no old entry, migration ends silently and no key is written or deleted.
        val existingSerializedUserStore = cacheComponent.retrieveData(
            userStoreCacheKeyProvider.userStoreCacheKey(),
            AppContext.get()
        ).waitForResult().valueOrNull ?: return
        val existingUserStore = serializationComponent.deserialize(
            existingSerializedUserStore,
            LocalUserSettings::class.java
        ).waitForResult().valueOrNull ?: return
        // Going through storeLocalUserSettings means the migrated value also fills the memory
        // copy. If the write fails, the old entry is kept, so migration runs again the next time
        // the component is constructed.
        if (storeLocalUserSettings(existingUserStore)
                .waitForResult().errorOrNull != null
        ) {
            return
        }
        Logger.info(
            "[UserStoreLocalSettingsServiceProviderComponent] [handleMigration] Migration successful"
        )
        // The old entry is deleted only after a successful write, so the data already exists under
        // the new key before it is removed from the old one.
        cacheComponent.deleteData(
            userStoreCacheKeyProvider.userStoreCacheKey(),
            AppContext.get()
        ).waitForResult()
    }

    override fun invalidate(): Promise<Unit, Throwable, Any?> {
        return promiseAsync {
            // Memory is cleared before the delete, so later reads go back to the cache even if the
            // deletion fails.
            memorySettings = null
            if (cacheComponent.deleteData(
                    userStoreLocalSettingsCacheKeyProvider.userStoreLocalSettingsCacheKey(),
                    AppContext.get()
                ).waitForResult().errorOrNull != null
            ) {
                return@promiseAsync error(Exception())
            }
            success(Unit)
        }
    }

    override fun localUserSettings(): Promise<LocalUserSettings, Throwable, Any?> {
        return promiseAsync {
            val settings = memorySettings
            if (settings != null) {
                return@promiseAsync success(settings)
            }
            // A missing entry and a failed deserialization both yield a generic Exception, so
            // callers cannot tell the two cases apart.
            val serializedUserStore = cacheComponent.retrieveData(
                userStoreLocalSettingsCacheKeyProvider.userStoreLocalSettingsCacheKey(),
                AppContext.get()
            ).waitForResult().valueOrNull ?: return@promiseAsync error(Exception())
            val deserializedUserStore = serializationComponent.deserialize(
                serializedUserStore,
                LocalUserSettings::class.java
            ).waitForResult().valueOrNull ?: return@promiseAsync error(Exception())
            this@UserStoreLocalSettingsServiceProviderComponent.memorySettings = deserializedUserStore
            success(deserializedUserStore)
        }
    }

    override fun storeLocalUserSettings(settings: LocalUserSettings): Promise<Unit, Throwable, Any?> {
        return promiseAsync {
            // If serialization fails, the method returns an error before memory or the cache is
            // touched.
            val serializedData = serializationComponent.serialize(settings)
                .waitForResult().valueOrNull ?: return@promiseAsync error(Exception())
            memorySettings = settings
            if (cacheComponent.persist(
                    serializedData,
                    userStoreLocalSettingsCacheKeyProvider.userStoreLocalSettingsCacheKey(),
                    AppContext.get()
                ).waitForResult().errorOrNull != null
            ) {
                return@promiseAsync error(Exception())
            }
            success(Unit)
        }
    }
}

/*
 * Keeps the app id both in memory and in persistent storage, using a serialization component to
 * convert it and a key provider for the storage key. All three operations share memoryCachedAppId:
 * persistAppid and clearCache reset it first, persistAppid refills it only after a successful
 * write, and cachedAppId returns it when present. Otherwise cachedAppId reads storage,
 * deserializes the value and stores it in memory. Storage read errors outside the first launch are
 * recorded to Crashlytics when the logger is enabled, and the read still ends with a result.
 */
package dk.brarono.okbilistkit.components.models.application.identification

import app.bindings.AppContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.entities.errors.AppIdentificationCacheError
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationCacheComponentInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationCacheKeyProviderInterface
import dk.brarono.componentkit3.Promise
import app.launch.LaunchModeProvider as AppLaunchComponentType
import app.logging.CrashlyticsLogger as CrashlyticsLoggerComponent
import app.logging.AuthInterceptorProvider as CrashlyticsLoggerType

class AppIdentificationCacheComponent(
    /**
     * A cache component. Is used to persist the AppId.
     */
    private val cacheComponent: DataPersistenceInterface,
    /**
     * A serialization component, used to (de)serialize the AppId
     */
    private val serializationComponent: SerializationComponentInterface,
    /**
     * A cache key provider that yields the keys used for cache operations.
     */
    private val appIdentificationCacheKeyProvider: AppIdentificationCacheKeyProviderInterface,

    private val crashlyticsLogger: CrashlyticsLoggerType,

    private val appLaunchComponent: AppLaunchComponentType
):  AppIdentificationCacheComponentInterface, Component() {

    /**
     * In-memory copy of the AppId, kept after it has been loaded or persisted once
     */
    private var memoryCachedAppId: String? = null

    /**
     * Will purge the app id from the cache.
     */
    override fun clearCache(): Promise<Any?, Throwable, Any?> = promiseAsync {
        // Cleared before the delete, so a failed deletion still leaves no in-memory value and the
        // next read goes back to storage.
        memoryCachedAppId = null
        val deleteDataResult = cacheComponent.deleteData(appIdentificationCacheKeyProvider.appIdCacheKey(), AppContext.get()).waitForResult()

        // Any deletion error becomes deletionError; the underlying error is not passed on.
        deleteDataResult.errorOrNull?.run {
            return@promiseAsync error(AppIdentificationCacheError.deletionError())
        }

        return@promiseAsync success(Unit)
    }

    /**
     * Will persist the given AppId.
     * @param appId The AppID to persist.
     */
    override fun persistAppid(appId: String): Promise<Any?, Throwable, Any?> = promiseAsync {
        // Cleared first so that a failed serialize or write cannot leave an in-memory id that
        // differs from storage.
        memoryCachedAppId = null

        // A serialization failure is reported as persistanceError, the same error as a failed
        // write.
        val serializedAppId = serializationComponent.serialize(appId).waitForResult().valueOrNull ?: return@promiseAsync error(AppIdentificationCacheError.persistanceError())

        val persistDataResult = cacheComponent.persist(serializedAppId, appIdentificationCacheKeyProvider.appIdCacheKey(), AppContext.get()).waitForResult()

        persistDataResult.errorOrNull?.run {
            return@promiseAsync error(AppIdentificationCacheError.persistanceError())
        }

        // Set only once the write has succeeded.
        memoryCachedAppId = appId

        return@promiseAsync success(Unit)
    }

    override fun cachedAppId(): Promise<String, Throwable, Any?> = promiseAsync {
        // Read into a local val because the property is a mutable var, which Kotlin will not
        // smart-cast to non-null.
        val memoryCachedAppId = memoryCachedAppId
        if (memoryCachedAppId != null) {
            return@promiseAsync success(memoryCachedAppId)
        }

        val cachedData = cacheComponent.retrieveData(appIdentificationCacheKeyProvider.appIdCacheKey(), AppContext.get()).waitForResult()

        // If reading from the disk failed and this isn't the first launch, report to Crashlytics and continue
        cachedData.errorOrNull?.apply {
            // On the first launch a read error is not reported; in both cases execution continues
            // to the value check below.
            if (!appLaunchComponent.isFirstLaunch()){
                val exception = AppIdUnavailableException(this)
                // The injected logger must be a CrashlyticsLogger instance, otherwise this cast
                // throws.
                val logger = crashlyticsLogger as CrashlyticsLoggerComponent
                if (logger.enabled) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }

        // A read error and an absent stored value both end here as cacheEmpty.
        val cachedDataValueOrNull = cachedData.valueOrNull ?: run {
            return@promiseAsync error(AppIdentificationCacheError.cacheEmpty())
        }

        val maybeDeserialized = serializationComponent.deserialize(cachedDataValueOrNull, String::class.java).waitForResult()
        val appId = maybeDeserialized.valueOrNull
        if (appId != null) {
            // Qualified with the class name because the local val declared above shadows the
            // property.
            this@AppIdentificationCacheComponent.memoryCachedAppId = appId
            return@promiseAsync success(appId)
        } else {
            // A failed deserialization is also reported as cacheEmpty, and the in-memory copy
            // stays empty.
            return@promiseAsync error(AppIdentificationCacheError.cacheEmpty())
        }
    }


}

/*
 * Keeps remote app settings in memory, on disk and from a network request, and local settings in a
 * LocalSettingsStore, returning results as promises. At construction an async job loads the disk
 * copy into memory unless memory is already filled. remoteSettings() returns the memory copy, or
 * else fetches, stores it in memory and persists it. refreshRemoteSettings always makes a request,
 * reports the outcome to the deprecation delegate, and when the value has changed it updates
 * memory, persists it and notifies remote observers. Observers are held in weak maps by key and
 * receive repeated notify calls, and setMapFilterType pushes the new local settings to local
 * observers.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models

import androidx.room.coroutines.b_2
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.entities.LocalSettings
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettingsResult
import dk.brarono.okbilistkit.components.models.application.configuration.models.deprecation.RemoteAppSettingsDeprecationDelegate
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsComponentProtocol
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestError
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestProtocol
import dk.brarono.okbilistkit.entities.find.MapFilter
import app.logging2.Logger2
import app.common.ObserverKey
import java.io.IOException
import java.util.WeakHashMap

class RemoteSettingsComponent
(
    private val remoteSettingsRequestComponent: RemoteSettingsRequestProtocol,
    private val serializationComponent: SerializationComponentInterface,
    private val cacheComponent: DiskPersistenceInterface,
    private val remoteSettingsCacheKeyProvider: RemoteSettingsCacheKeyProviderProtocol,
    private val deprecationDelegate: RemoteAppSettingsDeprecationDelegate
) : Component(), RemoteSettingsComponentProtocol {


    // Shared by the init job, getRemoteSettings, refreshRemoteSettings and observeRemoteSettings,
    // and null until a disk load, fetch or refresh succeeds.
    private var memoryRemoteSettings: RemoteSettings? = null

    private val localStore = LocalSettingsStore()

    // A WeakHashMap drops an entry once its ObserverKey is no longer strongly reachable elsewhere,
    // so a caller must keep its key alive to go on receiving notifications.
    private val remoteSettingsObservers = WeakHashMap<ObserverKey, Promise<RemoteSettings, Throwable, Any?>>()
    private val localSettingsObservers = WeakHashMap<ObserverKey, Promise<LocalSettings, Throwable, Any?>>()

    init {
        async {
            val result = cachedRemoteSettings().waitForResult()
            // A fetch or refresh that finishes before the disk read has newer data, and this check
            // keeps the older cached copy from overwriting it.
            if (memoryRemoteSettings == null) {
                memoryRemoteSettings = result.valueOrNull
            }
        }
    }

    // Reads bytes under the provider's key, deserializes them and returns a promise that is
    // already settled. An error at either step is reported with the deserializationError type. A
    // null value with no error becomes a plain IOException.
    private suspend fun cachedRemoteSettings(): Promise<RemoteSettings, IOException, Void> {

        val promise = Promise<RemoteSettings, IOException, Void>()

        try {

            val dataResult = cacheComponent
                .retrieveData(remoteSettingsCacheKeyProvider.remoteSettingsCacheKey())
                .waitForResult()
            val data = dataResult.valueOrNull

            if (data == null) {
                if (dataResult.errorOrNull != null) {
                    promise.returnError(ApplicationSettingsError(ApplicationSettingsError.ApplicationSettingsErrorType.deserializationError))
                    return promise
                }
                promise.returnError(IOException())
                return promise
            }

            val settingsPromise = serializationComponent
                .deserialize<RemoteSettings>(data, RemoteSettings::class.java)
            val settingsResult = settingsPromise.waitForResult()
            val settings = settingsResult.valueOrNull

            if (settings == null) {
                if (settingsResult.errorOrNull != null) {
                    promise.returnError(ApplicationSettingsError(ApplicationSettingsError.ApplicationSettingsErrorType.deserializationError))
                    return promise
                }
                promise.returnError(IOException())
                return promise
            }

            promise.returnValue(settings)

            return promise
        } catch (e: Exception) {
            b_2.t(promise)
            return promise
        }

    }

    // Memory is checked first, so once a value is loaded it is returned without any network call
    // until a refresh replaces it. The promise is returned at once and settled later by the async
    // block.
    private fun getRemoteSettings(): Promise<RemoteSettings?, Throwable, Any?> {

        val returnPromise = Promise<RemoteSettings?, Throwable, Any?>()

        async {

            val cachedSettings = memoryRemoteSettings
            if (cachedSettings != null) {
                returnPromise.returnValue(cachedSettings)
                return@async
            }

            // On a failed or empty request this logs, settles with settingsUnavailable and
            // returns, leaving memory and disk untouched.
            val fetchedSettings: RemoteSettings =
                remoteSettingsRequestComponent.remoteSettings().waitForResult().valueOrNull
                    ?: run {
                        Logger2.log("[ApplicationSettingsComponent]: Failed to fetch cloud app settings.")

                        returnPromise.returnError(ApplicationSettingsError(ApplicationSettingsError.ApplicationSettingsErrorType.settingsUnavailable))
                        return@async
                    }

            Logger2.log("[ApplicationSettingsComponent]: Did fetch cloud app settings because cache was empty.")

            // Memory is set before persisting, so later calls skip the network even if the disk
            // write does not happen.
            memoryRemoteSettings = fetchedSettings

            persist(fetchedSettings)

            returnPromise.returnValue(fetchedSettings)

        }

        return returnPromise
    }

    // notify sends progress rather than completing the promise, so each observer can receive many
    // values, including null.
    private fun notifyCloudAppSettingsObserversOfChanged(remoteSettings: RemoteSettings?) {
        for (remoteSettingsObserver in remoteSettingsObservers.values) {
            remoteSettingsObserver?.notify(remoteSettings)
        }
    }

    private fun notifyLocalAppSettingsResultObserversOf(result: LocalSettings) {
        for (localSettingsObserver in localSettingsObservers.values) {
            localSettingsObserver?.notify(result)
        }
    }

    // If serialization yields no value, the write is skipped and the disk copy stays as it was.
    private suspend fun persist(remoteSettings: RemoteSettings) {
        val serializedData =
            serializationComponent.serialize(remoteSettings).waitForResult().valueOrNull
                ?: return
        cacheComponent.persist(serializedData, remoteSettingsCacheKeyProvider.remoteSettingsCacheKey())
    }

    /*
    Public interface.
     */

    override fun localSettings(): Promise<LocalSettings?, Throwable, Any?> {
        // Wraps the synchronous store read in a promise so callers use the same promise style as
        // for remote settings.
        return promiseAsync<LocalSettings?, Throwable, Any?> {
            return@promiseAsync success(localStore.localApplicationSettings())
        }
    }

    override fun observeLocalSettings(observerKey: ObserverKey): Promise<LocalSettings, Throwable, Any?> {

        val promise = Promise<LocalSettings, Throwable, Any?>()

        // Only registers the observer and sends no current value. Local observers first hear from
        // this component on the next setMapFilterType.
        async { localSettingsObservers[observerKey] = promise }

        return promise
    }

    override fun observeRemoteSettings(observerKey: ObserverKey): Promise<RemoteSettings, Throwable, Any?> {
        val promise = Promise<RemoteSettings, Throwable, Any?>()
        async {
            remoteSettingsObservers[observerKey] = promise
            // Sends the current memory value straight after registering, which is null if nothing
            // has loaded yet.
            promise.notify(memoryRemoteSettings)
        }
        return promise
    }

    override fun refreshRemoteSettings() {

        // Bypasses the memory copy and always makes a request, so this is the only path that
        // replaces settings already in memory.
        remoteSettingsRequestComponent.remoteSettings()
            .onResult(
                { remoteSettingsResult ->

                    val appSettingsError = remoteSettingsResult.errorOrNull

                    // Inform the delegate whether the request failed or succeeded.
                    if (appSettingsError != null) {
                        // Errors that are not RemoteSettingsRequestError are passed on as unknown.
                        // Returning here keeps the previous settings in memory and on disk.
                        deprecationDelegate.handleRemoteAppSettingsResult(RemoteSettingsResult.error(appSettingsError as? RemoteSettingsRequestError ?: RemoteSettingsRequestError.unknown))
                        return@onResult
                    } else {
                        deprecationDelegate.handleRemoteAppSettingsResult(RemoteSettingsResult.success)
                    }

                    // Make sure we have a result.
                    val newRemoteSettings = remoteSettingsResult.valueOrNull
                    ?: return@onResult

                    // Compares with equals, so a response equal to the current settings causes no
                    // persist and no notification; the delegate still gets success.
                    if (newRemoteSettings != memoryRemoteSettings) {

                        memoryRemoteSettings = newRemoteSettings
                        persist(memoryRemoteSettings!!)
                        notifyCloudAppSettingsObserversOfChanged(memoryRemoteSettings)
                    }
                },
                dispatcher
            )
    }

    override fun remoteSettings(): Promise<RemoteSettings?, Throwable, Any?> {
        return getRemoteSettings()
    }

    // Writes the filter first and then notifies with the whole re-read local settings, so
    // observers see the stored state rather than only the filter.
    override fun setMapFilterType(mapFilterType: MapFilter) {
        async {
            localStore.setMapFilter(mapFilterType)
            notifyLocalAppSettingsResultObserversOf(localStore.localApplicationSettings())
        }
    }

    // Extends IOException so it can be the error of the IOException-typed promise in
    // cachedRemoteSettings; the enum gives the cause.
    class ApplicationSettingsError(val applicationSettingsErrorType: ApplicationSettingsErrorType) :
        IOException() {
        enum class ApplicationSettingsErrorType {
            settingsUnavailable,
            serializationError,
            deserializationError
        }
    }

}

package dk.brarono.okdevicekit.components

import dk.brarono.componentkit3.Promise as d

import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.ShallowDevice
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentConfigurationProviderInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheError

import app.logging2.Logger2 as Logger

import app.bindings.AppContext

/**
 * Device cache with three tiers, checked in this order: memory, the secure cache under
 * deviceCacheKey(), then an older layout where Prefs maps "deviceIdCacheKey-<uniqueIdentifier>" to
 * an id that is itself the secure-cache key.
 */
class DeviceCacheComponent(
    private val dependencies: DeviceCacheComponentConfigurationProviderInterface
): Component(), DeviceCacheComponentInterface {

    private var memoryCachedDevice: Device? = null
    private var deviceId: String? = null

    init {
        async {
            val initialisationCachedDeviceId = cachedDeviceId()
            // Runs asynchronously, so deviceId is null until this completes. Any error also leaves
            // it null.
            deviceId = initialisationCachedDeviceId.waitForResult().valueOrNull
        }
    }


    // Private Cache Functions

    private suspend fun cachedDeviceId(): Promise<String, DeviceCacheError, Nothing> {
        val promise = d<String, DeviceCacheError, Nothing>()

        val uniqueIdentifierProviderResult = dependencies.deviceCacheUniqueIdentifierProvider.uniqueIdentifier().waitForResult()
        val uniqueIdentifier = uniqueIdentifierProviderResult.valueOrNull
        if (uniqueIdentifier == null) {
            promise.returnError(DeviceCacheError.cacheEmpty())
            return promise
        }

        // Must match the key built in clearCachedDeviceKey. For example, identifier "abc" gives
        // "deviceIdCacheKey-abc".
        val cacheKey = "deviceIdCacheKey-$uniqueIdentifier"
        // The stored string is used both as the device id and as the secure-cache key of the old
        // layout.
        val cachedDeviceId = Prefs.getString(cacheKey)

        if (cachedDeviceId != null) {
            promise.returnValue(cachedDeviceId)
            return promise
        }
        promise.returnError(DeviceCacheError.cacheEmpty())
        return promise
    }

    private suspend fun cachedDeviceWithKey(key: String): Promise<Device, DeviceCacheError, Nothing> {
        val promise = d<Device, DeviceCacheError, Nothing>()
        val dataResult = dependencies.secureCacheComponent.retrieveData(key, AppContext.defaultScheduler()).waitForResult()
        val data = dataResult.valueOrNull
        // A missing entry and a failed read both arrive here as null and are reported as
        // cacheEmpty.
        if (data == null) {
            Logger.log("[DeviceKT] returning from empty secureCacheComponent")
            promise.returnError(DeviceCacheError.cacheEmpty())
            return promise
        }
        val serializationResult = dependencies.serializationComponent.deserialize(data).waitForResult()
        val device = serializationResult.valueOrNull
        if (device == null) {
            Logger.log("[DeviceKT] returning from unable to deserialize")
            promise.returnError(DeviceCacheError.deserializationError())
            return promise
        }
        promise.returnValue(device)
        return promise
    }

    private suspend fun cachedShallowDeviceWithKey(key: String): Promise<ShallowDevice, DeviceCacheError, Nothing> {
        val promise = d<ShallowDevice, DeviceCacheError, Nothing>()
        val dataResult = dependencies.secureCacheComponent.retrieveData(key, AppContext.defaultScheduler()).waitForResult()
        val data = dataResult.valueOrNull
        if (data == null) {
            promise.returnError(DeviceCacheError.cacheEmpty())
            return promise
        }
        val serializationResult = dependencies.serializationComponentShallowDevice.deserialize(data).waitForResult()
        val device = serializationResult.valueOrNull
        if (device == null) {
            promise.returnError(DeviceCacheError.deserializationError())
            return promise
        }
        promise.returnValue(device)
        return promise
    }

    private suspend fun clearCachedDeviceKey(): Promise<Unit, DeviceCacheError, Nothing> {
        val promise = d<Unit, DeviceCacheError, Nothing>()
        val uniqueIdentifierProviderResult = dependencies.deviceCacheUniqueIdentifierProvider.uniqueIdentifier().waitForResult()
        val uniqueIdentifier = uniqueIdentifierProviderResult.valueOrNull

        if (uniqueIdentifier == null) {
            promise.returnError(DeviceCacheError.cacheEmpty())
            return promise
        }

        val cacheKey = "deviceIdCacheKey-$uniqueIdentifier"

        Prefs.remove(cacheKey)
        Logger.log("[DeviceKT] [clearCachedDeviceKey] cleared device id from user preferences")
        promise.returnValue(Unit)
        return promise
    }

    private suspend fun clearDeviceCachedWithDeviceIdKey(): Promise<Unit, DeviceCacheError, Nothing> {
        val promise = d<Unit, DeviceCacheError, Nothing>()
        val cachedDeviceIdResult = cachedDeviceId().waitForResult()
        val cachedDeviceId = cachedDeviceIdResult.valueOrNull
        if (cachedDeviceId == null) {
            promise.returnError(DeviceCacheError.cacheEmpty())
            return promise
        }
        // The data is deleted before the pref is removed, because the pref is the only record of
        // this key. In the reverse order, a failed delete would leave data that nothing can find.
        // Both results are ignored, so this succeeds whenever an id was found.
        dependencies.secureCacheComponent.deleteData(cachedDeviceId, AppContext.defaultScheduler()).waitForResult()
        clearCachedDeviceKey().waitForResult()
        Logger.log("[DeviceKT] [clearDeviceCachedWithDeviceIdKey] cleared old device cache")
        promise.returnValue(Unit)
        return promise
    }
    private suspend fun getCachedDevice(): Promise<Device, DeviceCacheError, Nothing> {
        val promise = d<Device, DeviceCacheError, Nothing>()
        val key = dependencies.deviceCacheKeyProvider.deviceCacheKey()
        // The key is fetched from the provider on every call rather than kept.
        promise.returnResult(cachedDeviceWithKey(key).waitForResult())
        return promise
    }

    private suspend fun getCachedShallowDevice(): Promise<ShallowDevice, DeviceCacheError, Nothing> {
        val promise = d<ShallowDevice, DeviceCacheError, Nothing>()
        val key = dependencies.deviceCacheKeyProvider.deviceCacheKey()
        promise.returnResult(cachedShallowDeviceWithKey(key).waitForResult())
        return promise
    }
    private suspend fun getDeviceCachedWithDeviceIdKey(): Promise<Device, DeviceCacheError, Nothing> {
        val promise = d<Device, DeviceCacheError, Nothing>()
        val cachedDeviceIdResult = cachedDeviceId().waitForResult()
        val cachedDeviceId = cachedDeviceIdResult.valueOrNull
        if (cachedDeviceId == null) {
            promise.returnError(DeviceCacheError.cacheEmpty())
            return promise
        }
        promise.returnResult(cachedDeviceWithKey(cachedDeviceId).waitForResult())
        return promise
    }

    // Public Functions

    override fun clearCache(): Promise<Unit, DeviceCacheError, Nothing> {
        return promiseAsync {
            val result = dependencies.secureCacheComponent.deleteData(
                dependencies.deviceCacheKeyProvider.deviceCacheKey(),
                AppContext.defaultScheduler()
            )
            if (result.waitForResult().errorOrNull != null) {
                // A failed secure-cache delete is reported as serializationError, as in persist.
                return@promiseAsync error(DeviceCacheError.serializationError())
            }
            // Memory is cleared once the delete succeeds. The old-layout entry is removed too.
            clearDeviceCachedWithDeviceIdKey().waitForResult()
            memoryCachedDevice = null
            success(Unit)
        }
    }

    override fun device(): Promise<Device, DeviceCacheError, Nothing> {
        return promiseAsync {
            // Checking if a device is already in memory first.
            memoryCachedDevice?.let {
                // A memory hit never touches storage. It stays until clearCache() clears it or
                // persist() replaces it.
                return@promiseAsync success(it)
            }

            Logger.log("[DeviceKT] checking cache for device")
            val result = getCachedDevice().waitForResult()
            result.valueOrNull?.let {
                memoryCachedDevice = it
                Logger.log("[DeviceKT] returning cached device")
                return@promiseAsync success(it)
            }
            result.errorOrNull?.let {
                // Only cacheEmpty and serializationError fall through to the old layout. A
                // deserializationError on the new key is returned at once, and the old layout is
                // not checked.
                when (it) {
                    is DeviceCacheError.cacheEmpty -> {
                        Logger.log("[DeviceKT] continue cache empty")
                        // We continue and check our OLD way of caching devices via device id.
                        // This is a robust method to ensure we return correctly cached device
                        // if it exists by the incorrect methodology, and we take this opportunity
                        // to migrate the data into the correct key after.
                    }
                    is DeviceCacheError.serializationError -> {
                        Logger.log("[DeviceKT] continue cache serialization error")
                        // We continue and check our OLD way of caching devices via device id.
                        // This is a robust method to ensure we return correctly cached device
                        // if it exists by the incorrect methodology, and we take this opportunity
                        // to migrate the data into the correct key after.
                    }
                    is DeviceCacheError.deserializationError -> {
                        Logger.log("[DeviceKT] returning cache deserialization error")
                        return@promiseAsync error(it)
                    }
                }
            }

            // We continue and check our OLD way of caching devices via device id.
            // This is a robust method to ensure we return correctly cached device
            // if it exists by the incorrect methodology, and we take this opportunity
            // to migrate the data into the correct key after.
            val oldCacheResult = getDeviceCachedWithDeviceIdKey().waitForResult()
            oldCacheResult.valueOrNull?.let {
                Logger.log("[DeviceKT] [device] found device in old cache")
                // We need to migrate the device if possible, otherwise just return the device.
                val persistedResult = persist(it).waitForResult()
                if (persistedResult.errorOrNull != null) {
                    // unable to persist to the new cache, but the device has been returned correctly.
                    Logger.log("[DeviceKT] [device] Failed to migrate device to new cache")
                    return@promiseAsync success(it)
                }
                // We were able to persist the device in the new cache, so we remove it from the
                // old cache to prevent conflicts
                clearDeviceCachedWithDeviceIdKey().waitForResult()
                Logger.log("[DeviceKT] [device] Migrated device to new cache")
                return@promiseAsync success(it)
            }

            // Even the old way didn't find a device.
            return@promiseAsync oldCacheResult.errorOrNull?.let {
                // serializationError and cacheEmpty both reach the caller as cacheEmpty;
                // deserializationError is passed through. A result with neither value nor error
                // also becomes cacheEmpty.
                return@let when (it) {
                    is DeviceCacheError.serializationError,
                    is DeviceCacheError.cacheEmpty,
                        -> error(DeviceCacheError.cacheEmpty())
                    is DeviceCacheError.deserializationError -> error(it)
                }
            } ?: error(DeviceCacheError.cacheEmpty())
        }
    }

    override fun deviceId(): Promise<String, DeviceCacheError, Nothing> {
        // Device is/was in memory
        return promiseAsync {
            memoryCachedDevice?.let { return@promiseAsync success(it.id) }

            // Uses the shallow deserializer on the new key, since only the id is needed. Any
            // failure falls back to the old-layout id.
            getCachedShallowDevice().waitForResult().valueOrNull?.let {
                return@promiseAsync success(it.id)
            }

            // Returns the Prefs value, which in the old layout is also the secure-cache key.
            cachedDeviceId().waitForResult().valueOrNull?.let {
                return@promiseAsync success(it)
            }

            return@promiseAsync error(DeviceCacheError.cacheEmpty())
        }
    }

    override fun persist(device: Device): Promise<Unit, DeviceCacheError, Nothing> {
        return promiseAsync {
            Logger.log("[DeviceKT]")
            val serializationResult = dependencies.serializationComponent.serialize(device).waitForResult()
            val data = serializationResult.valueOrNull
            if (data == null) {
                Logger.log("[DeviceKT] returning from unable to serialize")
                return@promiseAsync error(DeviceCacheError.serializationError())
            }
            val cacheResult = dependencies.secureCacheComponent.persist(
                data,
                dependencies.deviceCacheKeyProvider.deviceCacheKey(),
                AppContext.defaultScheduler()
            ).waitForResult()
            if (cacheResult.errorOrNull != null) {
                Logger.log("[DeviceKT] returning from unable to cache")
                // A failed secure-cache write is reported as serializationError. device() treats
                // that like a miss and goes on to the old layout.
                return@promiseAsync error(DeviceCacheError.serializationError())
            }
            // Memory is set only after both serialize and write succeed, so a failed persist keeps
            // the previous device in memory.
            memoryCachedDevice = device

            // The old-layout entry is removed after the new key holds the device. The result is
            // ignored, so having no old entry (cacheEmpty) still gives success.
            clearDeviceCachedWithDeviceIdKey().waitForResult()

            return@promiseAsync success(Unit)
        }
    }
}

/*
 * Serves the stored device, choosing between the cached copy and a fresh pull. device() starts an
 * async task that asks the update-check provider whether the app updated. On an error-free check
 * while no pull has yet succeeded, and whenever cached data cannot be deserialized, it calls
 * pullDeviceAndPersist. That method reads the cached device id, pulls through a newly created
 * worker, persists the result and notifies observers. Otherwise the cached device is returned, and
 * a missing cache is reported as DeviceCacheValidity.cacheEmpty. The didHandleUpdate flag links
 * the two paths: it is set after a successful pull, so the update-driven pull happens once per
 * instance.
 */
package dk.brarono.okdevicekit.components.cache.validity

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheError
import dk.brarono.okdevicekit.model.cache.validity.DeviceCacheValidity
import dk.brarono.okdevicekit.model.cache.validity.DeviceCacheValidityProviderInterface
import dk.brarono.okdevicekit.model.cache.validity.DeviceCacheValidityUpdateCheckProviderInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentCreatorInterface
import app.logging2.Logger2

class DeviceCacheValidityComponent(
    private val deviceCacheComponent: DeviceCacheComponentInterface,
    private val devicePullWorkerComponentCreator: DevicePullWorkerComponentCreatorInterface,
    private val deviceCacheValidityUpdateCheckProvider: DeviceCacheValidityUpdateCheckProviderInterface,
    private val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface
) : Component(), DeviceCacheValidityProviderInterface {
    
    // --- State
    
    private var didHandleUpdate: Boolean = false
    
    private fun notifyDeviceObservers(device: Device) {
        Logger2.debug("Notifying device observers of updated device.")
        deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
    }

    override fun device(): Promise<Device, DeviceCacheValidity, Any?> =
        Promise<Device, DeviceCacheValidity, Any?>().also { deviceIfValidPromise ->
            async {
                // Checking if app is updated
                val updatedCheckResult = deviceCacheValidityUpdateCheckProvider.appDidUpdate().waitForResult()
                // Only the absence of an error in the check is tested here. Once didHandleUpdate
                // is true, every later call goes straight to the cache branch.
                if (updatedCheckResult.errorOrNull == null && !didHandleUpdate) {
                    // If we got an updated check result, and havent handled it before in this session, pull device
                    val pullFresResult = pullDeviceAndPersist()
                    // The pull outcome is passed through as is, so a failed pull surfaces as
                    // pullFailed or cacheEmpty instead of falling back to the cached device.
                    deviceIfValidPromise.returnResult(pullFresResult)

                } else {
                    // Failed checking if app did update or already handled that, return cache
                    val deviceResult = deviceCacheComponent.device().waitForResult()
                    when (deviceResult) {
                        is Result.Success -> {
                            deviceIfValidPromise.returnValue(deviceResult.value)
                        }
                        is Result.Error -> {
                            when (val error = deviceResult.error) {
                                // Device isnt stored yet
                                is DeviceCacheError.cacheEmpty,
                                // Serialization error means cache empty
                                is DeviceCacheError.serializationError -> {
                                    // Both errors mean no usable device is stored, so both map to
                                    // the same cacheEmpty result.
                                    deviceIfValidPromise.returnError(DeviceCacheValidity.cacheEmpty)
                                }
                                is DeviceCacheError.deserializationError -> {
                                    // Cant parse the cache, so wrong format, were gonna pull fresh
                                    Logger2.error(
                                        "[DeviceCacheValidityComponent] " +
                                            "[deviceIfValid] " +
                                            "[ERROR] " +
                                            "Cannot parse device cache json to a device. " +
                                            "Pulling device to override cache.."
                                    )
                                    // Pulling here replaces the unreadable stored data with a
                                    // freshly persisted device.
                                    val pullFresResult = pullDeviceAndPersist()
                                    deviceIfValidPromise.returnResult(pullFresResult)
                                }
                                else -> Unit
                            }
                        }
                        is Result.Cancelled -> {
                            // Shouldnt end up here
                            deviceIfValidPromise.returnError(DeviceCacheValidity.cacheEmpty)
                        }
                    }
                }
            }
        }
    
    override suspend fun pullDeviceAndPersist(): Result<Device, out DeviceCacheValidity> {
        // Without a cached device id there is nothing to pull, so a missing id is reported as
        // cacheEmpty.
        val deviceIdResult = deviceCacheComponent.deviceId().waitForResult().valueOrNull
            ?: return Result.error(DeviceCacheValidity.cacheEmpty)
        val pullDevicePromise = Promise<Device, Throwable, Any?>()
        // A new worker is created for every pull. It reports through pullDevicePromise, which is
        // awaited right after.
        devicePullWorkerComponentCreator.createDevicePullWorker().pullDevice(
            deviceId = deviceIdResult,
            response = pullDevicePromise
        )
        // Only a successful pull persists, marks the update as handled and notifies observers. The
        // persist result is awaited but not inspected, and any pull error becomes pullFailed.
        pullDevicePromise.waitForResult().valueOrNull?.also {
            deviceCacheComponent.persist(it).waitForResult()
            didHandleUpdate = true
            notifyDeviceObservers(it)
            return Result.success(it)
        } ?: return Result.error(DeviceCacheValidity.pullFailed)
    }
}

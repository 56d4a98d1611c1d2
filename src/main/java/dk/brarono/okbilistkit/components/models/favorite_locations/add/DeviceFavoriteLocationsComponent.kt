/*
 * Keeps the cached device in step after favorite-location changes and reads the device's favorite
 * locations. Each of the three change methods persists the given device through the cache writer,
 * notifies observers of the updated device and resolves its returned promise with Unit.
 * favoriteLocations waits on the device provider's result and returns either that device's
 * location list or a FavoriteLocationsError.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.entities.errors.FavoriteLocationsError
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.favorite_locations.DeviceFavoriteLocationsComponentInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface

class DeviceFavoriteLocationsComponent(
    private val deviceProviderComponent: DeviceProviderComponentInterface,
    private val deviceCacheWriterComponent: DeviceCacheWriteInterface,
    private val deviceUpdateRequestComponent: DeviceUpdateRequestComponentInterface,
    private val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface,
) : Component(), DeviceFavoriteLocationsComponentInterface {

    override fun updatedFavoriteLocation(device: Device): Promise<Any?, Throwable, Any?> = Promise<Any?, Throwable, Any?>().also {
        async {
            deviceCacheWriterComponent.persist(device)
            // The promise resolves before observers are notified, right after the device is
            // persisted.
            it.returnValue(Unit)

            deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
        }
    }

    override fun addedFavoriteLocation(device: Device): Promise<Any?, Throwable, Any?> = Promise<Any?, Throwable, Any?>().also {
        async {
            deviceCacheWriterComponent.persist(device)
            it.returnValue(Unit)

            // Same order as updatedFavoriteLocation: persist, resolve, then notify observers.
            deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
        }
    }

    override fun deletedFavoriteLocation(device: Device): Promise<Any?, Throwable, Any?> = Promise<Any?, Throwable, Any?>().also {
        async {
            deviceCacheWriterComponent.persist(device)
            deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)

            // Unlike the add and update paths, observers are notified here before the promise
            // resolves.
            it.returnValue(Unit)
        }
    }

    override fun favoriteLocations(): Promise<Any?, Throwable, Any?> = promiseAsync {
        // Blocks this async body until the provider's device result is available.
        val deviceResult = deviceProviderComponent.device.waitForResult()

        (deviceResult.errorOrNull as DeviceError?)?.let { error ->
            val cause: HandleableException = FavoriteLocationsError.unknown
            // The mapped error keeps the device error's handled flag, so an already handled
            // failure stays marked as handled.
            cause.isHandled = error.isHandled
            return@promiseAsync error(cause)
        }
        // A result with neither an error nor a value also ends in the unknown error.
        deviceResult.valueOrNull
            ?: return@promiseAsync error(FavoriteLocationsError.unknown)

        // The non-null assertion holds because the null case returned above.
        success(deviceResult.valueOrNull!!.favoriteLocations)
    }
}

/*
 * Supplies the device by reading the cached one and registering a new device when the cache is
 * empty. Each read of device starts a fresh async job and returns a new promise that this job
 * settles. The shared deviceRegistrationLock serialises these jobs, so a second read waits until
 * the first has finished before it checks the cache.
 */
package dk.brarono.okdevicekit.components

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.cache.validity.DeviceCacheValidity
import dk.brarono.okdevicekit.model.cache.validity.DeviceCacheValidityProviderInterface
import dk.brarono.okdevicekit.model.registration.DeviceRegistrationComponentInterface
import kotlinx.coroutines.sync.withLock

class DeviceProviderComponent(
	private val deviceCacheValidityProvider: DeviceCacheValidityProviderInterface,
	private val deviceRegistrationComponent: DeviceRegistrationComponentInterface
) : Component(), DeviceProviderComponentInterface {

	/**
	 * A getter, not a stored value, so every access triggers a new lookup.
	 */
	override val device: Promise<Device, DeviceError, Any?> get() = Promise<Device, DeviceError, Any?>().also {
		async {
			deviceRegistrationLock.withLock {
				// Success passes the cached device through, cancellation cancels the promise, and
				// a failed pull becomes an unhandled unknown error.
				when (val result = deviceCacheValidityProvider.device().waitForResult()) {
					is Result.Success -> it.returnValue(result.value)
					is Result.Cancelled -> it.cancel()
					is Result.Error -> when (result.error) {
						is DeviceCacheValidity.pullFailed -> it.returnError(DeviceError.unknown().apply { isHandled = false })
						is DeviceCacheValidity.cacheEmpty -> {
							// Registration runs while the lock is still held, and its result,
							// success or error, settles the promise as is.
							val deviceResult = deviceRegistrationComponent.registerNewDevice().waitForResult()
							it.returnResult(deviceResult)
						}
					}
				}
			}
		}
	}
}

/*
 * Adapts a device-identification provider to this app's component protocol by wrapping each of its
 * two lookups in a new async promise. Inside that promise, each method waits until the provider's
 * promise finishes and then settles its own promise from the outcome.
 */
package dk.brarono.okbilistkit.entities.device

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol

class DeviceIdProviderComponent(private val deviceIdProvider: DeviceIdProviderComponentProviderProtocol) :
    Component(), DeviceIdProviderComponentProtocol {
    override fun deviceId(): Promise<String, Throwable, Any?> {
        return promiseAsync {
            // A provider error, a cancellation or a null value all end in the error branch as a
            // plain Exception, so the original cause is not passed on.
            val deviceId = deviceIdProvider.deviceId().waitForResult().valueOrNull
            deviceId?.let {
                success(it)
            } ?: run {
                error(Exception())
            }
        }
    }

    override fun publicDeviceId(): Promise<String, Throwable, Any?> {
        return promiseAsync {
            val promise = deviceIdProvider.publicDeviceId()
            when (val result = promise.waitForResult()) {
                is Result.Success -> success(result.value)
                is Result.Error -> error(result.error)
                is Result.Cancelled -> Result.cancelled()
            }
        }
    }
}

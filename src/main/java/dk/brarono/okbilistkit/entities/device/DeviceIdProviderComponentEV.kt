/*
 * Exposes the provider's public device ID through the analytics DeviceIdProvider interface. It
 * waits for the provider's promise and then settles a new async promise with the same success
 * value or error.
 */
package dk.brarono.okbilistkit.entities.device

import app.analytics.flows.DeviceIdProvider
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol

class DeviceIdProviderComponentEV(private val deviceIdProvider: DeviceIdProviderComponentProviderProtocol) :
    Component(), DeviceIdProvider {

    override fun publicDeviceId(): Promise<String, Throwable, Any?> = promiseAsync {
        val promise = deviceIdProvider.publicDeviceId()
        // The wait happens inside the async block, so the provider's promise is settled before a
        // branch is chosen.
        when (val result = promise.waitForResult()) {
            is Result.Success -> success(result.value)
            is Result.Error -> error(result.error)
            is Result.Cancelled -> Result.cancelled()
        }
    }
}

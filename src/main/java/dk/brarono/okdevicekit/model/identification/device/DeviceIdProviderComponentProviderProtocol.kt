/*
 * Provides the device identifier and a public device identifier, and only the public one is a
 * suspend function that needs a coroutine.
 */
package dk.brarono.okdevicekit.model.identification.device

import dk.brarono.componentkit3.Promise

interface DeviceIdProviderComponentProviderProtocol {
    fun deviceId(): Promise<String, Throwable, Any?>
    suspend fun publicDeviceId(): Promise<String, Throwable, Any?>
}

/*
 * Provides the public device identifier through a suspend function, so callers need a coroutine.
 */
package dk.brarono.okdevicekit.model.identification.device

import dk.brarono.componentkit3.Promise

interface SettingsPagePublicDeviceIdProviderInterface {

    suspend fun publicDeviceId(): Promise<String, Throwable, Any?>
}

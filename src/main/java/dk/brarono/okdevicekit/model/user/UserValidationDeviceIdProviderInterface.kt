/*
 * Provides the device id as a String promise that fails with Throwable.
 */
package dk.brarono.okdevicekit.model.user

import dk.brarono.componentkit3.Promise

interface UserValidationDeviceIdProviderInterface {
    fun deviceId(): Promise<String, Throwable, Any?>
}

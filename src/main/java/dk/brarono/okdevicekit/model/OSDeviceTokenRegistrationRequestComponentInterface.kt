/*
 * Declares a request that registers an OS device token against a device id and yields a String.
 */
package dk.brarono.okdevicekit.model

import dk.brarono.componentkit3.Promise

interface OSDeviceTokenRegistrationRequestComponentInterface {
    fun register(osDeviceToken: String, deviceId: String): Promise<String, Throwable, Any?>
}

/*
 * Supplies the device identifier as a Promise whose first type argument is String.
 */
package dk.brarono.okdevicekit.model.messages

import dk.brarono.componentkit3.Promise

interface MessagesApiDeviceIdProviderInterface {
    fun deviceId(): Promise<String, Throwable, Any?>
}

/*
 * Declares one call that yields the device identifier as a String-typed Promise.
 */
package dk.brarono.okdevicekit.model.identification.device

import dk.brarono.componentkit3.Promise

interface DeviceIdComponentInterface {

    fun deviceId(): Promise<String, Throwable, Any?>
}

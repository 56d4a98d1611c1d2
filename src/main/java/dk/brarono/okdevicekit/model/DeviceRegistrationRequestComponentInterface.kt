/*
 * Declares a request that registers a new device from a token and yields the resulting Device.
 */
package dk.brarono.okdevicekit.model

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.errors.DeviceError

interface DeviceRegistrationRequestComponentInterface {
    fun registerNewDevice(token: String): Promise<Device, DeviceError, Any?>
}

/*
 * Registers a new device asynchronously; the promise yields the Device or rejects with
 * DeviceError.
 */
package dk.brarono.okdevicekit.model.registration

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.errors.DeviceError

interface DeviceRegistrationComponentInterface {

    fun registerNewDevice(): Promise<Device, DeviceError, Any?>
}

/*
 * Declares a source that exposes a single device Promise, parameterised by Device, DeviceError and
 * Any?.
 */
package dk.brarono.okdevicekit.model

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.errors.DeviceError

interface DeviceProviderComponentInterface {
    val device: Promise<Device, DeviceError, Any?>
}

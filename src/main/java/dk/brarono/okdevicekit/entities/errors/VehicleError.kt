/*
 * Sealed vehicle failures; DeviceError wraps a same-package DeviceError in its deviceError
 * property.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class VehicleError : HandleableException() {
    class Unknown : VehicleError()
    class DeviceError(val deviceError: dk.brarono.okdevicekit.entities.errors.DeviceError) : VehicleError()
}

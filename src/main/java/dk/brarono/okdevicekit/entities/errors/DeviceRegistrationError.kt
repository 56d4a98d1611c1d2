/*
 * Registration failures: the app id already in use, with its code, or unknown.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class DeviceRegistrationError : HandleableException() {
    data class appIdAlreadyUsed(val code: Int) : DeviceRegistrationError()
    object unknown : DeviceRegistrationError()
}

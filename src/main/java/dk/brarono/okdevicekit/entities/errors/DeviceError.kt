package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

/**
 * Device failures: unknown, an invalid device or API error each with a code, or a wrapped
 * registration error.
 */
sealed class DeviceError : HandleableException() {
    class unknown : DeviceError()
    data class invalidDevice(val code: Int) : DeviceError()
    data class definedApiError(val code: Int) : DeviceError()
    data class registrationError(val error: DeviceRegistrationError) : DeviceError()
}

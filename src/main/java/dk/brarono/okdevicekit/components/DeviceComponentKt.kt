/*
 * Two extension functions translate a DeviceError into the error type of a caller's domain,
 * registered payment methods or vehicle registration, with the same mapping shape. Unknown errors,
 * including an unknown registration error, become the target's unknown(), and every other case
 * becomes definedAPIError with the code carried over. Each result copies isHandled from the source
 * error, so the handled flag survives translation. The when expressions have no else, so every
 * DeviceError and DeviceRegistrationError subtype must be matched for them to compile.
 */
@file:JvmName("DeviceComponentKt")

package dk.brarono.okdevicekit.components

import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.entities.errors.DeviceRegistrationError
import dk.brarono.okdevicekit.entities.errors.RegisterVehicleError
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError

/**
 * Inside apply, plain isHandled would be the new error's own flag, so this@transactionError is
 * needed to read the source error's flag.
 */
fun DeviceError.transactionError(): RegisteredPaymentMethodError {
    return when (this) {
        is DeviceError.unknown -> RegisteredPaymentMethodError.unknown().apply { isHandled = this@transactionError.isHandled }
        is DeviceError.invalidDevice -> RegisteredPaymentMethodError.definedAPIError(code).apply { isHandled = this@transactionError.isHandled }
        is DeviceError.registrationError -> {
            // A registration error is unwrapped one level so that its inner kind decides the
            // result.
            when (error) {
                is DeviceRegistrationError.unknown -> RegisteredPaymentMethodError.unknown().apply { isHandled = this@transactionError.isHandled }
                is DeviceRegistrationError.appIdAlreadyUsed -> {
                    // appIdAlreadyUsed may carry no code; a null code is passed on as
                    // definedAPIError(0).
                    RegisteredPaymentMethodError.definedAPIError(error.code ?: 0).apply { isHandled = this@transactionError.isHandled }
                }
            }
        }
        is DeviceError.definedApiError -> RegisteredPaymentMethodError.definedAPIError(code).apply { isHandled = this@transactionError.isHandled }
    }
}

/**
 * Same mapping as transactionError, but producing RegisterVehicleError.
 */
fun DeviceError.transactionVehicleError(): RegisterVehicleError {
    return when (this) {
        is DeviceError.unknown -> RegisterVehicleError.unknown().apply { isHandled = this@transactionVehicleError.isHandled }
        is DeviceError.invalidDevice -> RegisterVehicleError.definedAPIError(code).apply { isHandled = this@transactionVehicleError.isHandled }
        is DeviceError.registrationError -> {
            when (error) {
                is DeviceRegistrationError.unknown -> RegisterVehicleError.unknown().apply { isHandled = this@transactionVehicleError.isHandled }
                is DeviceRegistrationError.appIdAlreadyUsed -> {
                    // As above, a missing code becomes 0.
                    RegisterVehicleError.definedAPIError(error.code ?: 0).apply { isHandled = this@transactionVehicleError.isHandled }
                }
            }
        }
        is DeviceError.definedApiError -> RegisterVehicleError.definedAPIError(code).apply { isHandled = this@transactionVehicleError.isHandled }
    }
}

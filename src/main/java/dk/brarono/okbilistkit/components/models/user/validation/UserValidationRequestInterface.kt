/*
 * Validation request contract: initializeValidation starts a validation for a device id, and
 * registerValidation submits the user token, encrypted data and challenge; each returns a promise
 * of its response.
 */
package dk.brarono.okbilistkit.components.models.user.validation

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult
import dk.brarono.okbilistkit.entities.user.RegisterValidationResponse as CreateRegistrationValidationResult

interface UserValidationRequestInterface {
    fun initializeValidation(deviceId: String): Promise<CreateInitializationValidationResult, Throwable, Any?>

    fun registerValidation(
        userToken: String,
        encryptedDataString: String,
        challenge: String,
    ): Promise<CreateRegistrationValidationResult, Throwable, Any?>
}

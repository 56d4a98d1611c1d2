/*
 * Handleable failures for validation requests, covering an invalid token, a timeout, and a general
 * validation failure.
 */
package dk.brarono.okbilistkit.components.models.user.validation

import dk.brarono.handleable.exception.HandleableException

sealed class UserValidationRequestError : HandleableException() {
    class invalidToken : UserValidationRequestError()
    class timeout : UserValidationRequestError()
    class validationFailure : UserValidationRequestError()
}

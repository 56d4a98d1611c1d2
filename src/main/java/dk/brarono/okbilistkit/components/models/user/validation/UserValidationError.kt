/*
 * Sealed set of handleable failures for user validation: CPR mismatch, cancellation, or an unknown
 * cause.
 */
package dk.brarono.okbilistkit.components.models.user.validation

import dk.brarono.handleable.exception.HandleableException

sealed class UserValidationError : HandleableException() {
    class CPRMismatch : UserValidationError()
    class cancelled : UserValidationError()
    class unknown : UserValidationError()
}

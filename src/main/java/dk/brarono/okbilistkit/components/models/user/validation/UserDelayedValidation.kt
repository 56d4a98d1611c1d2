package dk.brarono.okbilistkit.components.models.user.validation

import dk.brarono.handleable.exception.HandleableException

/**
 * success subclasses HandleableException, so it can be returned as an error.
 */
sealed class UserDelayedValidation : HandleableException() {
    object success : UserDelayedValidation()
}

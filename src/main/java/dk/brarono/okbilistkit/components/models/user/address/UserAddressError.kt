package dk.brarono.okbilistkit.components.models.user.address

import dk.brarono.handleable.exception.HandleableException

/**
 * Errors raised while acquiring the user's address
 */
sealed class UserAddressError : HandleableException() {
    /**
     * Raised when no app id is available or the address provider fails.
     */
    class cancelled : UserAddressError()
}

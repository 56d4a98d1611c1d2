/*
 * Contract for acquiring and registering the user's address, with a promise reporting success or a
 * cancellation error.
 */
package dk.brarono.okbilistkit.components.models.user.address

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.user.LoginReason

/**
 * Interface for the component
 */
interface UserAddressComponentInterface {
    fun address(
        name: String,
        email: String,
        isExistingUser: Boolean,
        loginReason: LoginReason,
    ): Promise<Boolean, Throwable, Any?>
}

/*
 * Failures of the login, creation and reset steps. The userWithout variants carry a user the
 * coordinator still signs in, while cancellations reopen login-type selection or end the flow.
 */
package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okdevicekit.entities.LocalUser

public sealed class UserError : HandleableException() {
    public object cancelledByResetPassword : UserError()

    public data class userWithoutAddress(val localUser: LocalUser) : UserError()
    public data class userWithoutAddressAndValidation(val localUser: LocalUser) : UserError()
    public data class userWithoutValidation(val localUser: LocalUser) : UserError()
    public data object cancelled : UserError()
    public class noDeviceId : UserError()
    public class validation : UserError()
}

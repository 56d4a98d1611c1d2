/*
 * Declares the user flow's two suspend entry points: getting a user that meets address and
 * validation requirements for a login reason, and running a password reset from a token that may
 * settle a promise already handed out.
 */
package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.LocalUser

public interface UserComponentInterface {

    /**
     * Begin a new reset of password flow or continue on from the last started.
     */

    public suspend fun startOrContinueForgotPasswordFlow(
        requireAddress: Boolean,
        requireValidation: Boolean,
        resetPasswordToken: String,
        currentPromise: Promise<LocalUser, Throwable, Any?>?
    ): Promise<LocalUser, Throwable, Any?>

    public suspend fun user(
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason
    ): Promise<LocalUser, Throwable, Any?>

}

package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.LocalUser

/**
 * A coordinator for user flows.
 */
public interface UserCoordinatorInterface {
    /**
     * Get a user that meets the given requirements.
     *
     * @param requireAddress
     *          Whether an address is required.
     *
     * @param requireValidation
     *          Whether a validation is required.
     *
     * @return A promise that on fulfillment will contain the user.
     */

    public fun user(
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason
    ): Promise<LocalUser, Throwable, Any?>

    /**
     * This one suspends, unlike user. UserComponent passes all four arguments here unchanged and
     * returns the promise it gets back.
     */
    public suspend fun startOrContinueForgotPasswordFlow(
        requireAddress: Boolean,
        requireValidation: Boolean,
        resetPasswordToken: String,
        currentPromise: Promise<LocalUser, Throwable, Any?>?
    ): Promise<LocalUser, Throwable, Any?>
}

package dk.brarono.okbilistkit.components.models.user.forgot_password

import dk.brarono.componentkit3.Promise

/**
 * Give the user the option to order a new password from a separate screen
 */
interface OrderNewPasswordProviderInterface {
    /**
     * The reason tells whether the user is resetting or creating a password.
     */
    fun requestReset(reason: PasswordResetRequestReason): Promise<Any?, Throwable, Any?>
}

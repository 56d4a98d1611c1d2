package dk.brarono.okbilistkit.components.models.user.forgot_password

import dk.brarono.componentkit3.Promise

/**
 * Display a step where the user can enter a new password for their account
 */
interface EnterNewPasswordProviderInterface {
    /**
     * The flag decides whether backing out first shows a warning.
     */
    fun enterNewPassword(resetPasswordToken: String, needsToShowWarningOnBackPress: Boolean): Promise<Any?, Throwable, Any?>
}

/*
 * Error cases for entering a new password; each case is a singleton Throwable.
 */
package dk.brarono.okbilistkit.components.models.user.forgot_password

sealed class EnterNewPasswordError : Throwable() {
    object UserGoBack : EnterNewPasswordError()
    object UnableToGetDeviceId : EnterNewPasswordError()
    object FailedRequest : EnterNewPasswordError()
}

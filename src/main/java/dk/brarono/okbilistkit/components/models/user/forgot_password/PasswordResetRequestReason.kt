/*
 * The reason for a password reset, passed to requestReset.
 */
package dk.brarono.okbilistkit.components.models.user.forgot_password

enum class PasswordResetRequestReason {
    ResetPassword,
    CreatePassword
}

package dk.brarono.okbilistkit.components.models.user.forgot_password

/**
 * EnterNewPasswordResponse returns the user's new password
 *
 */
data class EnterNewPasswordResponse(
    val password: String
)

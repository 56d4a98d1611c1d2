/*
 * Serializable request pairing the device id and reset token with the new password.
 */
package dk.brarono.okbilistkit.components.models.user.forgot_password

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    val deviceId: String,
    val token: String,
    val newPassword: String
)

package dk.brarono.okbilistkit.components.models.user.forgot_password

import kotlinx.serialization.Serializable

/**
 * Used to initiate password change, requires an email and deviceId
 */
@Serializable
data class InitiatePasswordChangeRequest(
    val deviceId: String,
    val email: String
)

/*
 * Has the same shape as LoginRequest without the password, and keeps its emailadresse key for
 * email.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginTypeRequest(
    val deviceId: String,
    @SerialName(value = "emailadresse") val email: String
)

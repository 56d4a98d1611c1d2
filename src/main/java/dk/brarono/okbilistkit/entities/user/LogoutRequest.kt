/*
 * Serializable logout body that sends the token under the logIndToken JSON key.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequest(
    @SerialName("logIndToken")val token: String
)

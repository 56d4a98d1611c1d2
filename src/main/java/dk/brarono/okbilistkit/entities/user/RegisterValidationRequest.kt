/*
 * Bundles a user token, encrypted data and a challenge into one serializable request; each
 * property is written under its @SerialName key, not its Kotlin name.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterValidationRequest(
        @SerialName("logIndToken")
        val userToken: String,
        @SerialName("nemIdResponse")
        val encryptedData: String,
        @SerialName("challenge")
        val challenge: String
)

/*
 * Carries the device id and the credentials for kotlinx.serialization, which writes email and
 * password under the JSON keys emailadresse and kodeord.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val deviceId: String,
    @SerialName(value = "emailadresse") val email: String,
    @SerialName(value = "kodeord") val password: String
)

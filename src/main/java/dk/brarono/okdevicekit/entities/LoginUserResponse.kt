/*
 * Serializable wrapper that reads the user from the serial field LogIndResult.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginUserResponse(
    @SerialName("LogIndResult")
    val user: User,
)

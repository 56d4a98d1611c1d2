/*
 * Serializable wrapper that reads the user from the JSON key OpretBrugerResult.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateUserResponse(
    @SerialName("OpretBrugerResult")
    val user: User
)

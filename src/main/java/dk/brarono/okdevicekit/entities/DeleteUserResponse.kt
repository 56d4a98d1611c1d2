/*
 * Deserialized response whose SletProfilResult JSON field carries the deleted user's data.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserResponse(
    @SerialName("SletProfilResult")
    val deletedUserData: DeletedUserData
)

/*
 * Serializable request body carrying only the device id for user deletion.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserRequest(val deviceId: String)

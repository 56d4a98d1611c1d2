/*
 * kotlinx.serialization body for creating a user; deviceId keeps its name, while the other fields
 * use the SerialName keys.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateUserRequest(
	val deviceId: String,
	@SerialName("emailadresse")
	val email: String,
	@SerialName("kodeord")
	val password: String,
	@SerialName("navn")
	val name: String,
)

/*
 * kotlinx.serialization wrapper that exposes the InitializationValidationResponse found under the
 * JSON key InitiateMitIdValidationResult.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateInitializationValidationResult(
	@SerialName("InitiateMitIdValidationResult")
	val registerValidationInitializeResponse: InitializationValidationResponse,
)

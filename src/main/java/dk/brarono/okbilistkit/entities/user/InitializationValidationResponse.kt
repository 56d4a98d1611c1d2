/*
 * Response body whose URL is read from the JSON key MitIdAuthenticationUrl.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitializationValidationResponse(
    @SerialName("MitIdAuthenticationUrl") val mitIdAuthenticationUrl: String
)

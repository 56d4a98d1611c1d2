/*
 * Carries the integer status code that the nested result reports under "Statuskode".
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterAddressResult(
        @SerialName("Statuskode")
        val statusCode: Int
)

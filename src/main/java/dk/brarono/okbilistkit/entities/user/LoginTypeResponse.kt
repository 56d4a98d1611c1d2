/*
 * Holds the integer login-type code decoded from the HentLogIndTypeV2Result JSON field.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginTypeResponse(
    @SerialName("HentLogIndTypeV2Result")
    val loginTypeValue: Int
)

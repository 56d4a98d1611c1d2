/*
 * Response wrapper reading the registered OkCard from RegistrerKortV3Result, defaulting to null
 * when that field is absent.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterCardResponse(
    @SerialName("RegistrerKortV3Result")
    val card: OkCard? = null
)

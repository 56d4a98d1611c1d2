/*
 * A serializable wrapper for one optional card, decoded from a single named JSON key.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterSharedCardWithActivationCodeResponse(
        @SerialName("RegistrerDeltKortMedAktiveringskodeV3Result")
        val card: OkCard? = null
)

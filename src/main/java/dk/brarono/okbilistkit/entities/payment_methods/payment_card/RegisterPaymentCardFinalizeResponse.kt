/*
 * Decodes the finalize reply for card registration, reading the card under
 * "RegistrerBetalingskortResult"; a missing key leaves paymentCard null.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterPaymentCardFinalizeResponse constructor(
    @SerialName("RegistrerBetalingskortResult")
    val paymentCard: LegacyPaymentCard? = null
)

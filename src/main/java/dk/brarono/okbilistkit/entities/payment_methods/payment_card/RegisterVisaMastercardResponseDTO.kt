/*
 * Deserializes a card-registration response and turns it into the device kit's PaymentCard model.
 * The JSON field "paymentMethodType" is read into paymentCardType, which toPaymentCard maps to a
 * card type enum before copying the other fields across.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import dk.brarono.okdevicekit.entities.PaymentCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterVisaMastercardResponseDTO(
    val cardToken: String,
    val pspPaymentMethodToken: String,
    @SerialName("paymentMethodType") val paymentCardType: Int,
    val paymentMethodTypeDisplayName: String,
    val paymentMethodDisplayName: String,
    val cardMaskedPan: String,
    val cardIdentification: String,
    val cardExpirationMonth: String,
    val cardExpirationYear: String
) {
    fun toPaymentCard(): PaymentCard {
        // 1 is MasterCard, 2 is Visa; any other value is rejected
        val type = when (paymentCardType) {
            1 -> PaymentCard.PaymentCardType.MasterCard
            2 -> PaymentCard.PaymentCardType.Visa
            else -> throw IllegalArgumentException("No compatible payment card types for $paymentCardType")
        }
        // The arguments are positional, so cardIdentification goes last here even though it is
        // declared before the expiry fields. Because all of them are Strings, a wrong order would
        // still compile and move the values silently.
        return PaymentCard(
            cardToken,
            pspPaymentMethodToken,
            type,
            paymentMethodTypeDisplayName,
            paymentMethodDisplayName,
            cardMaskedPan,
            cardExpirationMonth,
            cardExpirationYear,
            cardIdentification
        )
    }
}

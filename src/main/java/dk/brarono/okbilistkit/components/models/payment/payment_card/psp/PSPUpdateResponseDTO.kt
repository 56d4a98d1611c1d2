/*
 * Holds the provider's reply describing the updated card and converts it into the app's
 * PaymentCard entity. The conversion turns the numeric method type into a card brand.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.psp

import dk.brarono.okdevicekit.entities.PaymentCard
import kotlinx.serialization.Serializable

@Serializable
class PSPUpdateResponseDTO(
    val cardToken: String,
    val pspPaymentMethodToken: String,
    val paymentMethodType: Int,
    val paymentMethodTypeDisplayName: String,
    val paymentMethodDisplayName: String,
    val cardMaskedPan: String,
    val cardIdentification: String,
    val cardExpirationMonth: String,
    val cardExpirationYear: String
) {
    fun toPaymentCard(): PaymentCard {
        // Only codes 1 (MasterCard) and 2 (Visa) are accepted. Any other value, for example 3,
        // throws IllegalArgumentException instead of returning a default.
        val cardType = when(paymentMethodType) {
            1 -> PaymentCard.PaymentCardType.MasterCard
            2 -> PaymentCard.PaymentCardType.Visa
            else -> throw IllegalArgumentException("No compatible payment card types for $paymentMethodType")
        }

        // The argument order differs from the field order: masked PAN comes first, then expiry
        // month and year, with card identification last.
        return PaymentCard(cardToken, pspPaymentMethodToken, cardType, paymentMethodTypeDisplayName, paymentMethodDisplayName, cardMaskedPan,
                cardExpirationMonth, cardExpirationYear, cardIdentification)
    }
}

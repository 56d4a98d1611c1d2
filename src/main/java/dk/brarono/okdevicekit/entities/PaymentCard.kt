/*
 * A serializable payment card that satisfies the PaymentMethod contract by mapping its own fields
 * onto it: number is the masked PAN, id is the token, and deletion checks use the PSP token.
 * Renaming returns a copy instead of mutating. Validity is fixed as Valid.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.Serializable
import utils.uuidAppended

/**
 * A representation of a payment card.
 */
@Serializable
data class PaymentCard(
    override val token: String,
    val pspPaymentMethodToken: String,
    val paymentCardType: PaymentCardType,
    val paymentMethodTypeDisplayName: String,
    val paymentMethodDisplayName: String?,
    val cardMaskedPan: String,
    val cardExpirationMonth: String,
    val cardExpirationYear: String,
    override val cardIdentification: String
) : PaymentMethod {

    override val number: String = cardMaskedPan

    /**
     * Not a constructor parameter, so copy(), and therefore setName, resets it to a new
     * PaymentCardRestrictions, and equals and hashCode ignore it.
     */
    override var restrictions: PaymentMethodRestrictions = PaymentCardRestrictions()

    /**
     * Set once at construction; setName's copy recomputes it from the new display name.
     */
    val name: String? = paymentMethodDisplayName

    override val tokenForDeletionChecking: String
        get() = pspPaymentMethodToken

    override val id: String
        get() = token
    override val type: PaymentMethodType
        get() = PaymentMethodType.paymentCard

    enum class PaymentCardType {
        MasterCard,
        Visa
    }

    fun setName(name: String): PaymentCard {
        return copy(paymentMethodDisplayName = name)
    }

    /**
     * Matching either token lets a lookup by the PSP token also find this card.
     */
    override fun containToken(token: String): Boolean {
        return this.token == token || this.pspPaymentMethodToken == token
    }

    override fun validity(): PaymentMethodValidity =
        PaymentMethodValidity.Valid

    /**
     * validity() only returns Valid, so this is always true.
     */
    override val isValid: Boolean
        get() = validity() != PaymentMethodValidity.Invalid

    companion object {
        /**
         * Picks a random card type and uses a fixed expiry of 12/2100.
         */
        fun random(): PaymentCard {
            return PaymentCard(
                token = "token".uuidAppended(),
                pspPaymentMethodToken = "pspPaymentMethodToken".uuidAppended(),
                paymentCardType = PaymentCardType.values().random(),
                paymentMethodTypeDisplayName = "paymentMethodTypeDisplayName".uuidAppended(),
                paymentMethodDisplayName = "paymentMethodDisplayName".uuidAppended(),
                cardMaskedPan = "cardMaskedPan".uuidAppended(),
                cardExpirationMonth = "12",
                cardExpirationYear = "2100",
                cardIdentification = "cardIdentification".uuidAppended(),
            )
        }
    }
}

package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import dk.brarono.okdevicekit.entities.PaymentCard
import kotlinx.serialization.Serializable

@Serializable
data class PSPPaymentMethodListResponseDTO(val paymentMethodList: List<RegisterVisaMastercardResponseDTO>) {

    /**
     * Keeps list order, one card per entry; an empty list yields no cards.
     */
    fun toPaymentCards(): List<PaymentCard> =
        paymentMethodList.map { it.toPaymentCard() }
}

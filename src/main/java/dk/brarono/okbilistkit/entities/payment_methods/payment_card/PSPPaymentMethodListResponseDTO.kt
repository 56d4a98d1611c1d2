/*
 * Holds a list of registration response DTOs and turns each entry into a PaymentCard. The
 * companion supplies a serializer for a bare list, so callers can decode a list payload without
 * this wrapper object.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import dk.brarono.okdevicekit.entities.PaymentCard
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class PSPPaymentMethodListResponseDTO(val paymentMethodList: List<RegisterVisaMastercardResponseDTO>) {

    /**
     * Maps one-to-one in list order, so an empty list gives an empty result.
     */
    fun toPaymentCards(): List<PaymentCard> =
        paymentMethodList.map { it.toPaymentCard() }

    companion object {
        /** The serializer of [paymentMethodList]'s list. */
        @JvmStatic
        fun createChildSerializer(): KSerializer<List<RegisterVisaMastercardResponseDTO>> =
            ListSerializer(RegisterVisaMastercardResponseDTO.serializer())
    }
}

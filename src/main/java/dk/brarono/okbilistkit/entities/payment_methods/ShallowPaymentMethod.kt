/*
 * Serializable pair of a payment method id and its type; decoding needs both fields, since neither
 * has a default.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import dk.brarono.okdevicekit.entities.PaymentMethodType
import kotlinx.serialization.Serializable

@Serializable
data class ShallowPaymentMethod(
        val id: String,
        val type: PaymentMethodType
)

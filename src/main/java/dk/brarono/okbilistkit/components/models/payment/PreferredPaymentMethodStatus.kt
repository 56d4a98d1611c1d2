/*
 * Models whether a preferred payment method is set; the exists case exposes its card through
 * paymentMethodCard, computed on each read.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okdevicekit.entities.PaymentMethod

sealed class PreferredPaymentMethodStatus {
    object none : PreferredPaymentMethodStatus()
    data class exists(val preferredPaymentMethod: PreferredPaymentMethod) : PreferredPaymentMethodStatus() {
        val paymentMethodCard: PaymentMethod
            get() = preferredPaymentMethod.paymentMethodCard()
    }
}

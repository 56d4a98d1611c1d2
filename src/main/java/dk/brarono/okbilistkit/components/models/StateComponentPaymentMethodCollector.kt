/*
 * Passes each collected payment method to component.addedPaymentMethod and changes no state
 * itself.
 */
package dk.brarono.okbilistkit.components.models

import dk.brarono.okdevicekit.entities.PaymentMethod

internal class StateComponentPaymentMethodCollector(
    private val component: StateComponent
) {
    suspend operator fun invoke(paymentMethod: PaymentMethod) {
        component.addedPaymentMethod(paymentMethod)
    }
}

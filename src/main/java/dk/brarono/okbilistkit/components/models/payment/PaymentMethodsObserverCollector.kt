/*
 * Forwards each emitted list of payment methods to the component's payment method observers.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodsObserverCollector(
    private val component: RegisteredPaymentMethodsAndCreditAgreementsComponent,
) : FlowCollector<List<PaymentMethod>> {
    override suspend fun emit(value: List<PaymentMethod>) {
        // The upstream emission waits until this notify call returns.
        component.notifyPaymentMethodObservers(value)
    }
}

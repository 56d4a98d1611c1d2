/*
 * Receives untyped lists from a flow, reads them as app credit agreements and sends the payment
 * methods derived from them to the wrapped collector.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodsMapCollector(
    private val unsafeFlow: FlowCollector<List<PaymentMethod>>,
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        // The with block brings the component's getPaymentMethods extension into scope, and its
        // result is emitted downstream instead of the input list.
        unsafeFlow.emit(with(RegisteredPaymentMethodsAndCreditAgreementsComponent) { (value as List<AppCreditAgreement>).getPaymentMethods() })
    }
}

/*
 * Publishes one pair of payment methods and credit agreements into the component's two flows, as a
 * suspend block that takes a coroutine scope.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okdevicekit.entities.CreditAgreement
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.CoroutineScope

internal class PaymentAndCreditEmitter(
    private val component: RegisteredPaymentMethodsAndCreditAgreementsComponent,
    private val paymentAndCredit: Pair<List<PaymentMethod>, List<CreditAgreement>>,
) : suspend (CoroutineScope) -> Unit {
    // Credit agreements are published before the independent payment methods.
    override suspend fun invoke(p1: CoroutineScope) {
        // The pair's second element holds the credit agreements and its first holds the payment
        // methods; because emit suspends, the methods flow gets nothing until this emit returns.
        component.originalCreditAgreementFlow.emit(paymentAndCredit.second)
        component.independentPaymentMethodsFlow.emit(paymentAndCredit.first)
    }
}

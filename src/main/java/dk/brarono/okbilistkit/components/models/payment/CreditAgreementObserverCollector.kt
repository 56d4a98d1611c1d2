/*
 * Forwards each list of app credit agreements that a flow emits to the component's credit
 * agreement observers.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import kotlinx.coroutines.flow.FlowCollector

internal class CreditAgreementObserverCollector(
    private val component: RegisteredPaymentMethodsAndCreditAgreementsComponent
) : FlowCollector<List<AppCreditAgreement>> {
    override suspend fun emit(value: List<AppCreditAgreement>) {
        // The upstream emission suspends until this notify call returns.
        component.notifyCreditAgreementObservers(value)
    }
}

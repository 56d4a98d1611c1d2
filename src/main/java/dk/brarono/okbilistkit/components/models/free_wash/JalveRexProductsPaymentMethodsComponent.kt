/*
 * Exposes the registered credit agreements as a CreditAgreementSource. It maps each entry to a
 * WashPaymentCreditAgreement and forwards the upstream success or failure into a fresh promise.
 */
package dk.brarono.okbilistkit.components.models.free_wash

import app.dravorix.CreditAgreementSource
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.jalverex.entities.WashPaymentCreditAgreement

class JalveRexProductsPaymentMethodsComponent(
        private val registeredPaymentMethodsAndCreditAgreements: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
) : Component(), CreditAgreementSource {

    override fun creditAgreements(): Promise<List<WashPaymentCreditAgreement>, Throwable, Any?> {
        val promise = Promise<List<WashPaymentCreditAgreement>, Throwable, Any?>()
        registeredPaymentMethodsAndCreditAgreements.creditAgreements()
                .onValue({
                    // Each entry keeps its credit agreement and validation flag, and the list
                    // order stays the same as upstream.
                    val transformedList = it.map { card -> WashPaymentCreditAgreement(card.creditAgreement, card.isValidated) }
                    promise.returnValue(transformedList)
                }, dispatcher)
                .onError({
                    promise.returnError(it)
                }, dispatcher)

        // This promise is returned unsettled and completes on the dispatcher only after the
        // upstream promise settles.
        return promise
    }
}

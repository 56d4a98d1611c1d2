package creditagreement

import app.common.ObserverKey
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface

/**
 * One registration with [repository] for the payment methods not tied to a credit agreement; the
 * [observer] key ends it.
 */
class CreditAgreementObservation(
    val repository: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
    val observer: ObserverKey
)

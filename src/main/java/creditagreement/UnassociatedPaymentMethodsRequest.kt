package creditagreement

import app.common.ObserverKey
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface

/**
 * A watch on the payment methods that belong to no credit agreement: the component that answers
 * it and the key the watch is registered under (and stopped by).
 */
class UnassociatedPaymentMethodsRequest(
    val paymentMethods: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
    val creditAgreement: ObserverKey,
)

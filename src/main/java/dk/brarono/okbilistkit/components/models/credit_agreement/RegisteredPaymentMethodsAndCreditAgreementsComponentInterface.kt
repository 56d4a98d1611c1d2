/*
 * Declares asynchronous access to the user's payment methods that have no credit agreement and to
 * the credit agreements themselves, on top of the registered-payment-method provider interface.
 * Both lists come three ways: a one-shot Promise, an observe call registered under an ObserverKey,
 * and a stopObserving call that takes a key. A caller keeps the key it passed to observe and hands
 * the same key to the matching stop call.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentServiceProviderInterface
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okdevicekit.entities.PaymentMethod

interface RegisteredPaymentMethodsAndCreditAgreementsComponentInterface :
    RegisteredPaymentMethodComponentServiceProviderInterface {

    fun paymentMethodsNotAssociatedWithCreditAgreement(): Promise<List<PaymentMethod>, Throwable, Any?>

    fun observePaymentMethodsNotAssociatedWithCreditAgreement(key: ObserverKey): Promise<List<PaymentMethod>, Throwable, Any?>

    fun stopObservingPaymentMethodsNotAssociatedWithCreditAgreement(key: ObserverKey)

    fun creditAgreements(): Promise<List<AppCreditAgreement>, Throwable, Any?>

    fun observeCreditAgreements(key: ObserverKey): Promise<List<AppCreditAgreement>, Throwable, Any?>

    fun stopObservingCreditAgreements(key: ObserverKey)

    /**
     * Answers for a single OK card, looked up by its string id, as a Promise of a Boolean.
     */
    fun isOKCardAssociatedWithCreditAgreement(okCardId: String): Promise<Boolean, Throwable, Any?>
}

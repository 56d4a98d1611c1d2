/*
 * Declares a combined source of payment methods and credit agreements. It fetches them, reacts to
 * an added, deleted or updated PaymentMethod, and observes under an ObserverKey. Every Promise
 * here is typed Any?, Throwable, Any?, so callers cast the results.
 */
package dk.brarono.okdevicekit.model.payment_methods

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethod

import app.common.ObserverKey

interface RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface {

    fun paymentMethodsAndCreditAgreements(): Promise<Any?, Throwable, Any?>

    fun added(paymentMethod: PaymentMethod): Promise<Any?, Throwable, Any?>

    fun delete(paymentMethod: PaymentMethod): Promise<Any?, Throwable, Any?>

    fun update(paymentMethod: PaymentMethod): Promise<Any?, Throwable, Any?>
    fun observePaymentMethodsAndCreditAgreements(key: ObserverKey): Promise<Any?, Throwable, Any?>
    /**
     * Returns nothing and takes the key given to observePaymentMethodsAndCreditAgreements.
     */
    fun stopObservingPaymentMethodsAndCreditAgreements(key: ObserverKey)
}

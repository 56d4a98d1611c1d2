package dk.brarono.okdevicekit.model.payment_methods

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethod

import app.common.ObserverKey

/**
 * Has the same added, delete and update as DevicePaymentMethodsComponentInterface, plus keyed
 * observation of both.
 */
interface RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface {

    fun paymentMethodsAndCreditAgreements(): Promise

    fun added(paymentMethod: PaymentMethod): Promise

    fun delete(paymentMethod: PaymentMethod): Promise

    fun update(paymentMethod: PaymentMethod): Promise
    fun observePaymentMethodsAndCreditAgreements(key: ObserverKey): Promise
    /**
     * Pass the key used for observing. This returns Unit, so there is no completion signal.
     */
    fun stopObservingPaymentMethodsAndCreditAgreements(key: ObserverKey)
}

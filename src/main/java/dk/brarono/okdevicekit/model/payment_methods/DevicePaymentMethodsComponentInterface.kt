package dk.brarono.okdevicekit.model.payment_methods

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * added, delete and update each take one PaymentMethod and return a Promise.
 */
interface DevicePaymentMethodsComponentInterface {

    fun added(paymentMethod: PaymentMethod): Promise<Any?, Throwable, Any?>
    fun delete(paymentMethod: PaymentMethod): Promise<Any?, Throwable, Any?>
    fun update(paymentMethod: PaymentMethod): Promise<Any?, Throwable, Any?>
    fun paymentMethods(): Promise<Any?, Throwable, Any?>
}

/*
 * Declares device-side payment method handling: adding, deleting and updating one PaymentMethod,
 * each with Unit in its Promise, and reading the list typed as PaymentMethod.
 */
package dk.brarono.okdevicekit.model.payment_methods

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethod

interface DevicePaymentMethodsComponentInterface {

    fun added(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>
    fun delete(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>
    fun update(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>
    fun paymentMethods(): Promise<List<PaymentMethod>, Throwable, Any?>
}

/*
 * Takes the payment methods from a successful pull and returns a Promise whose first type argument
 * is a PaymentMethod list.
 */
package dk.brarono.okdevicekit.model.payment_methods

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethod

interface PaymentMethodPullContextHandlerInterface {

    fun handleSuccessfulPull(paymentMethods: List<PaymentMethod>): Promise<List<PaymentMethod>, Throwable, Any?>
}

/*
 * Declares one operation that deletes a payment method and reports the outcome through a Promise.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethod

interface PaymentMethodDeletePageComponentInterface {
    fun delete(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>
}

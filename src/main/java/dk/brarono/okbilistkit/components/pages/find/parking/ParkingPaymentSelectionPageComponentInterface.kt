/*
 * Declares what the parking payment selection page offers: preferred payment method observation,
 * updates and unobservation by key, and a lookup by token.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod

interface ParkingPaymentSelectionPageComponentInterface {
    /**
     * The key passed here is the one stopObservingPreferredPaymentMethod must receive to remove
     * this observer.
     */
    fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any?, Throwable, Any?>
    fun setPreferredPaymentMethod(method: PreferredPaymentMethod)
    fun stopObservingPreferredPaymentMethod(key: ObserverKey)
    fun paymentMethodWith(token: String): Promise<Any?, Throwable, Any?>
}

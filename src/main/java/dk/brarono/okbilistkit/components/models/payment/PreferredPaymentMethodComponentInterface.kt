/*
 * Promise-based contract for reading, setting and observing the preferred payment method; results
 * arrive typed as Any, so callers cast the delivered values themselves.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

@Deprecated("")
interface PreferredPaymentMethodComponentInterface {
    fun preferredPaymentMethod(): Promise<Any, Throwable, Any?>
    fun setPreferredPaymentMethod(paymentMethod: PreferredPaymentMethod?)
    fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any, Throwable, Any?>
    fun removeObserver(key: ObserverKey)
    fun paymentMethods(): Promise<Any, Throwable, Any?>
}

/*
 * Returns a promise yielding the stored PIN for a payment authorization ID.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface StoredPinProviderComponentInterface {
    fun storedPin(paymentAuthorizationID: String): Promise<Any?, Throwable, Any?>
}

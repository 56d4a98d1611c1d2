package torsaria.UIComponents

import dk.brarono.componentkit3.Promise

/**
 * Both queries are keyed by payment authorization ID and resolve to a yes/no answer.
 */
interface PaymentAuthorizationInformationComponentInterface {
    fun requiredAuthenticationToAccessStoredPin(paymentAuthorizationID: String): Promise<Boolean, Throwable, Any?>
    fun shouldStorePin(paymentAuthorizationID: String): Promise<Boolean, Throwable, Any?>
}

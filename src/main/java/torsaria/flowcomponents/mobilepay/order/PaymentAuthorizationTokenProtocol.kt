/*
 * Gets a payment authorization token and reports a token as invalid, through Promises.
 */
package torsaria.flowcomponents.mobilepay.order

import dk.brarono.componentkit3.Promise

interface PaymentAuthorizationTokenProtocol {
    fun getToken(): Promise<String, Throwable, Any?>
    fun tokenInvalid(token: String): Promise<Unit, Throwable, Any?>
}

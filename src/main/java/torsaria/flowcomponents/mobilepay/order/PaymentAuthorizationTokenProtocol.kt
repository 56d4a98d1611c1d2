package torsaria.flowcomponents.mobilepay.order

import dk.brarono.componentkit3.Promise

interface PaymentAuthorizationTokenProtocol {
    val token: Promise<Any?, Throwable, Any?>
    /**
     * Reports the given token value as invalid; the outcome arrives through the returned Promise.
     */
    fun tokenInvalid(token: String): Promise<Any?, Throwable, Any?>
}

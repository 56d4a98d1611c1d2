package torsaria.paymentauthorization.okcard.providers

import dk.brarono.componentkit3.Promise

/**
 * Adds PIN entry to the progress callbacks; every call takes a paymentAuthorizationID, and only
 * the request and retry calls return a Promise.
 */
interface PinProviderProtocol : PinProceedProviderProtocol {
    /**
     * A callback that is triggered when the user has pressed the 'Proceed' button in the payment flow. Call this when you are ready.
     */
    fun pinCode(paymentAuthorizationID: String): Promise<*, *, *>

    /**
     * Call this when you receive the PIN code
     * @param paymentAuthorizationID The payment authorization ID associated with the PIN code submission
     */
    fun pinCodeReceived(paymentAuthorizationID: String)

    /**
     * Call this to notify that the PIN was incorrectly entered. The Promise will return when the next pin has been entered but will fail if PIN is blocked
     */
    fun pinCodeWrong(paymentAuthorizationID: String): Promise<*, *, *>
}

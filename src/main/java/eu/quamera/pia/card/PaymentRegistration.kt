package eu.quamera.pia.card

/**
 * Registers a payment with the merchant's backend before the SDK's payment screen opens it; the
 * callback gets the transaction ID with the URL to redirect to, or the registration error.
 */
interface PaymentRegistration {
    fun registerPayment(callbackWithTransaction: TransactionCallback)
}

/*
 * Starts collecting card details, either from a URL or from merchant and transaction data.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Promise

interface AddPaymentCardDetailsProviderInterface {

    /**
     * Visa and Mastercard details are collected from a single URL.
     */
    fun beginForVisaMastercard(url: String) : Promise<Any?, Throwable, Any?>

    /**
     * The Dankort flow calls this with values from the initialize response.
     */
    fun begin(merchantId: String, transactionId: String, redirectURL: String, isTestMode: Boolean) : Promise<Any?, Throwable, Any?>

    fun setup()
}

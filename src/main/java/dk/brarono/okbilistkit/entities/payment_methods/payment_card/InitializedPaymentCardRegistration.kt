/*
 * Deserializes a reply with a transaction id and a terminal URL, where merchantId reads the URL's
 * query and isTestMode maps that value to a flag.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitializedPaymentCardRegistration(
    @SerialName("InitielRegistreringTransactionId") val transactionId: String,
    @SerialName("TerminalUrl") val terminalUrl: String,
) {
    /**
     * Whether the terminal belongs to the test environment, decided by its merchant id.
     */
    val isTestMode: Boolean
        get() = when (merchantId()) {
            "691554" -> false
            "12002682" -> true
            else -> false
        }

    /**
     * Returns the first merchantId query value, so a URL ending in ?merchantId=7&merchantId=9
     * yields 7.
     */
    @Suppress("SwallowedException")
    fun merchantId(): String {
        return try {
            val uri = Uri.parse(terminalUrl)
            uri.getQueryParameters("merchantId")[0].toString()
        } catch (e: Exception) {
            // A missing parameter, where index 0 of an empty list fails, or any other failure
            // reaches callers, isTestMode included, as this generic exception.
            throw Exception("Fatal error")
        }
    }
}

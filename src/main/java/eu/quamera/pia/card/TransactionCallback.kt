package eu.quamera.pia.card

import android.net.Uri
import android.os.Parcelable

/**
 * Receives the outcome of registering a card payment: an error, or the transaction ID with the URL
 * to redirect to.
 */
interface TransactionCallback {
    fun failureWithError(error: Parcelable?)

    fun successWithTransactionIDAndRedirectURL(transactionID: String, redirectURL: Uri)
}

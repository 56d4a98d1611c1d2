/*
 * Records a payment registration's outcome on a parcelable object. captureResponse wraps a
 * TransactionCallback so that success stores the transaction ID and failure stores the error
 * before either is forwarded to the wrapped callback. The public setters let a subclass restore
 * both fields after unparceling.
 */
package eu.quamera.pia.card

import android.net.Uri
import android.os.Parcelable
import eu.quamera.pia.assertDebug

sealed class RegistrationResponseCapture : Parcelable {

    @Suppress("VariableNaming")
    var capturedRegistrationError: Parcelable? = null
        private set

    @Suppress("VariableNaming")
    var capturedTransactionID: String? = null
        private set

    // Wraps a callback so that the registration outcome is recorded before it is forwarded.
    var captureResponse: (TransactionCallback) -> TransactionCallback =
        { callback ->
            object : TransactionCallback {
                override fun failureWithError(
                    error: Parcelable?
                ) {
                    // Checks that neither outcome is stored yet, so that a second call to either
                    // method is reported.
                    assertDebug(
                        this,
                        capturedTransactionID == null &&
                        capturedRegistrationError == null, "Callback must be called only once"
                    )
                    // A null error leaves both fields null, so a later call still passes the check
                    // above.
                    capturedRegistrationError = error
                    callback.failureWithError(error)
                }

                override fun successWithTransactionIDAndRedirectURL(
                    transactionID: String,
                    redirectURL: Uri
                ) {
                    assertDebug(
                        this,
                        capturedTransactionID == null &&
                        capturedRegistrationError == null, "Callback must be called only once"
                    )
                    // Only the transaction ID is kept; the redirect URL is forwarded but not
                    // stored.
                    capturedTransactionID = transactionID
                    callback.successWithTransactionIDAndRedirectURL(transactionID, redirectURL)
                }
            }
        }

    fun setRegistrationError(v: Parcelable?) {
        capturedRegistrationError = v
    }

    fun setTransactionId(v: String?) {
        capturedTransactionID = v
    }
}

/*
 * Parcelable transaction result for a cancellation, with an optional transaction ID and a reason.
 */
package auth.result

import eu.quamera.pia.card.RegistrationResponseCapture
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Cancellation(
    val transactionID: String?,
    val reason: String
) : TransactionResult() {

    /**
     * A null capture or ID gives an empty transaction ID; the reason is always "User cancelled".
     */
    constructor(capture: RegistrationResponseCapture?) : this(capture?.capturedTransactionID.orEmpty(), "User cancelled")
}

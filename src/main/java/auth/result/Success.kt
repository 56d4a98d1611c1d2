/*
 * Parcelable result for a successful transaction, holding its transaction ID.
 */
package auth.result

import eu.quamera.pia.card.RegistrationResponseCapture
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Success(val transactionID: String) : TransactionResult() {

    /**
     * A null capture or ID gives an empty transaction ID.
     */
    constructor(capture: RegistrationResponseCapture?) : this(capture?.capturedTransactionID.orEmpty())
}

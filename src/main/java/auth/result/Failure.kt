/*
 * Parcelable failed-transaction result pairing a transaction ID with the AuthResult that describes
 * the error.
 */
package auth.result

import eu.quamera.pia.card.RegistrationResponseCapture
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Failure(
    val transactionID: String?,
    val processError: AuthResult
) : TransactionResult() {

    /**
     * A null capture or missing ID becomes an empty transaction ID.
     */
    constructor(
        capture: RegistrationResponseCapture?,
        processError: AuthResult
    ) : this(capture?.capturedTransactionID.orEmpty(), processError)
}

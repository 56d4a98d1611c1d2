/*
 * Failures from receipt sharing: a backend error code, or unknown for everything else.
 */
package dk.brarono.okbilistkit.components.models.receipts.sharing

import dk.brarono.handleable.exception.HandleableException

sealed class ReceiptShareRequestError : HandleableException() {
    data class definedAPIError(val code: Int) : ReceiptShareRequestError()
    object unknown : ReceiptShareRequestError()
}

/*
 * Error type for note-saving requests: either an API error carrying its integer code, or unknown.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.handleable.exception.HandleableException

sealed class ReceiptNoteRequestError : HandleableException() {
    data class definedAPIError(val code: Int): ReceiptNoteRequestError()
    class unknown : ReceiptNoteRequestError()
}

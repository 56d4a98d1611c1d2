/*
 * Declares two promise-returning calls that save note text for a transaction and device; they
 * differ only in whether the transaction id is a String or a Long.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.componentkit3.Promise

interface ReceiptNoteRequestComponentProtocol {

    fun saveTorriLorNote(
        transactionId: String,
        deviceId: String,
        noteText: String,
    ): Promise<Any?, ReceiptNoteRequestError, Any?>

    fun saveFullReceiptNote(
        transactionId: Long,
        deviceId: String,
        noteText: String,
    ): Promise<Any?, ReceiptNoteRequestError, Any?>
}

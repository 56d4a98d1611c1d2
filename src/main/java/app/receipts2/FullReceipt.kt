/*
 * Route key naming a receipt by its numeric transaction id and an optional note callback. Equality
 * and hash use both fields, so keys with the same id but callbacks that are not equal count as
 * different.
 */
package app.receipts2

import app.bindingadapters.ReceiptRoute as ReceiptPageKey

class FullReceipt(
    val transactionId: Long,
    val onNoteAdded: Function2<Any?, Any?, Any?>?,
) : ReceiptPageKey() {
    override fun toString(): String =
        "fullReceipt(transactionId=" + transactionId + ", didAddedNote=" + onNoteAdded + ")"

    override fun hashCode(): Int = transactionId.hashCode() * 31 + (onNoteAdded?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is FullReceipt -> false
            transactionId != other.transactionId -> false
            onNoteAdded != other.onNoteAdded -> false
            else -> true
        }
}

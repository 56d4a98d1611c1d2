/*
 * Route key naming a receipt by its string transaction id; equality, hash and toString all use
 * only that id, so keys with equal ids are interchangeable.
 */
package app.receipts2

import app.bindingadapters.ReceiptRoute as ReceiptPageKey

class TorriLor(
    val transactionId: String,
) : ReceiptPageKey() {
    override fun toString(): String = "torriLor(transactionId=" + transactionId + ")"
    override fun hashCode(): Int = transactionId.hashCode()
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is TorriLor -> false
            transactionId != other.transactionId -> false
            else -> true
        }
}

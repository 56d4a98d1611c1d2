/*
 * Declares the two receipt-share operations, each taking a transaction id and an email and
 * resolving to Unit or an Exception.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.share

import dk.brarono.componentkit3.Promise

interface ReceiptSharePageComponentProtocol {
    fun shareFullReceipt(transactionId: Long, email: String): Promise<Unit, Exception, Any?>
    fun shareTorriLor(transactionId: String, email: String): Promise<Unit, Exception, Any?>
}

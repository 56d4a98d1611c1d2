/*
 * Contract for emailing a receipt; both calls resolve to Unit on success and differ only in
 * transaction id type, Long versus String.
 */
package dk.brarono.okbilistkit.components.models.receipts.sharing

import dk.brarono.componentkit3.Promise

interface ReceiptShareRequestProtocol {
    fun shareFullReceipt(
        transactionId: Long,
        deviceId: String,
        email: String
    ): Promise<Unit, ReceiptShareRequestError, Void>

    fun shareTorriLor(
        transactionId: String,
        deviceId: String,
        email: String
    ): Promise<Unit, ReceiptShareRequestError, Void>
}

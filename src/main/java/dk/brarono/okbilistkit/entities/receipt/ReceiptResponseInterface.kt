/*
 * Shared view that lets callers read receiptList from either response version alike.
 */
package dk.brarono.okbilistkit.entities.receipt

import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol

interface ReceiptResponseInterface {
    var receiptList: List<ReceiptProtocol>?
}

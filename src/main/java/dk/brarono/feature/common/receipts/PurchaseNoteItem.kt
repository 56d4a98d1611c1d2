package dk.brarono.feature.common.receipts

import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol

/** A purchase in the receipt list that a note can be written for. */
class PurchaseNoteItem(val purchase: ReceiptProtocol)

package app.receipts2

import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote

/** The note-popover's answer once a receipt note is saved: the note as it was sent. */
class CompletedPurchaseNote(val receiptNote: PurchaseReceiptNote)

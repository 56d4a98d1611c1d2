package dk.brarono.feature.common.receipts

import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol

/** What a receipt note is written for. */
sealed interface NoteTarget

/** A note written for one purchase's receipt. */
class PurchaseNoteTarget(val purchase: ReceiptProtocol) : NoteTarget

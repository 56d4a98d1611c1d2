package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote

/**
 * Full notes take a numeric transaction id and quick notes a string one, so the two cannot share
 * an id.
 */
interface ReceiptNoteComponentProtocol {

    /**
     * Save a full receipt note to the provided transaction
     */
    fun saveFullReceiptNote(transactionId: Long, note:PurchaseReceiptNote) : Promise<*, Throwable, Any?>

    /**
     * Save a quick receipt note to the provided transaction
     */
    fun saveTorriLorNote(transactionId: String, note:PurchaseReceiptNote) : Promise<*, Throwable, Any?>

}

/*
 * Supplies the storage key under which shared email history is kept.
 */
package dk.brarono.okbilistkit.components.models.receipts.sharing

interface ReceiptSharingCacheKeyProviderProtocol {
    fun receiptSharingCacheKey() : String
}

package dk.brarono.okbilistkit.components.models.receipts.sharing

import dk.brarono.componentkit3.Promise

/**
 * sharingHistory fails with CacheEmpty when nothing is stored, and with DeserializationError when
 * the stored data can't be read.
 */
interface ReceiptSharingCacheComponentProtocol {
    /**
     * Cache sharing email
     *
     * @param emails: List of emails to persisted - max 3 emails.
     */
    fun persist(emails: List<String>): Promise<Unit, ReceiptSharingCacheError, Void>

    /**
     * Fetch last shared email
     *
     * @return: Last 3 shared email
     */
    fun sharingHistory(): Promise<MutableList<String>, ReceiptSharingCacheError, Void>
}

/*
 * Keeps recently shared email addresses in an in-memory list backed by storage under the
 * provider's key. persist serializes a capped list, writes it, and replaces the memory copy only
 * after the write succeeds. sharingHistory answers from memory when it is set; otherwise it reads
 * and deserializes the stored array and fills memory from it, so later calls skip storage.
 */
package dk.brarono.okbilistkit.components.models.receipts.sharing

import app.bindings.AppContext
import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import collections.CollectionUtils as ListUtils
import collections.CollectionUtils as ListUtils2

class ReceiptSharingCacheComponent(
    private val cacheComponent: DataPersistenceInterface,
    private val serializationComponent: SerializationComponentInterface,
    private val cacheKeyProvider: ReceiptSharingCacheKeyProviderProtocol
) : Component(), ReceiptSharingCacheComponentProtocol {

    /**
     * Null until a successful persist or read; once set, sharingHistory returns from it without
     * touching storage.
     */
    private var memoryCachedEmails: List<String>? = null

    /**
     * Cache sharing email
     *
     * @param emails: List of emails to persisted - max 3 emails.
     */
    override fun persist(emails: List<String>) =
        promiseAsync<Unit, ReceiptSharingCacheError, Void> {
            // A copy is capped with MAX_EMAILS_TO_PERSIST, 3, so five addresses passed in store at
            // most three.
            val limitedEmails = ListUtils2.take(ListUtils2.copyOf(emails), MAX_EMAILS_TO_PERSIST)
            val serializedData = serializationComponent.serialize(limitedEmails).waitForResult()
                .valueOrNull ?: return@promiseAsync error(ReceiptSharingCacheError.SerializationError())
            val cacheResult = cacheComponent.persist(serializedData, cacheKeyProvider.receiptSharingCacheKey(),
                AppContext.get()).waitForResult()
            // A failed write also reports SerializationError, and the memory cache is left
            // unchanged.
            cacheResult.errorOrNull?.run { return@promiseAsync error(ReceiptSharingCacheError.SerializationError()) }
            memoryCachedEmails = ArrayList(limitedEmails)
            success(Unit)
        }

    /**
     * Fetch last shared email
     *
     * @return: Last 3 shared email
     */
    override fun sharingHistory() =
        promiseAsync<MutableList<String>, ReceiptSharingCacheError, Void> {
            //Checks memory cache first
            memoryCachedEmails?.apply {
                // toMutableList returns a new list, so callers can edit the result without
                // changing the cached one.
                return@promiseAsync success(this.toMutableList())
            }

            //Checks persistence
            val retrievedData = cacheComponent.retrieveData(cacheKeyProvider.receiptSharingCacheKey(),
                AppContext.get()).waitForResult().valueOrNull
                ?: return@promiseAsync error(ReceiptSharingCacheError.CacheEmpty())

            // Storage holds a serialized String array; a null from deserialize falls through to
            // DeserializationError.
            serializationComponent.deserialize(retrievedData,
                Array<String>::class.java).waitForResult().valueOrNull?.run {
                val emails = ArrayList<String>()
                ListUtils.addAll(emails, this)
                memoryCachedEmails = emails
                return@promiseAsync success(emails)
            }
            return@promiseAsync error(ReceiptSharingCacheError.DeserializationError())
        }

    companion object {
        private const val MAX_EMAILS_TO_PERSIST = 3
    }
}

/*
 * Failure kinds for the email-history cache; each case is a fresh instance.
 */
package dk.brarono.okbilistkit.components.models.receipts.sharing

sealed class ReceiptSharingCacheError : Exception() {
    class SerializationError : ReceiptSharingCacheError()
    class CacheEmpty : ReceiptSharingCacheError()
    class DeserializationError : ReceiptSharingCacheError()
}

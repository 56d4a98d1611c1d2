/*
 * Lists the failures the cache component reports; each is a singleton object, so callers can
 * compare them by identity.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

sealed class StationTransactionCacheError : Exception() {
	object serializationError : StationTransactionCacheError()
	object deserializationError : StationTransactionCacheError()
	object cacheEmpty : StationTransactionCacheError()
}

/*
 * Supplies the single storage key that the cache component reads, writes and deletes.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

interface StationTransactionCacheKeyProviderProtocol {
	fun stationTransactionCacheKey(): String
}

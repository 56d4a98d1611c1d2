/*
 * Contract for the station transaction cache: each operation returns a Promise that succeeds with
 * a value or fails with a StationTransactionCacheError.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

import dk.brarono.componentkit3.Promise
import torsaria.definitions.StationTransaction

interface StationTransactionCacheComponentProtocol {
	fun persist(transaction: StationTransaction): Promise<Unit, StationTransactionCacheError, Void>
	fun clearCache(): Promise<Unit, StationTransactionCacheError, Void>
	fun transaction(): Promise<StationTransactionCache, StationTransactionCacheError, Void>
}

/*
 * Stores one station transaction in persistent storage and reads it back. persist wraps the
 * transaction in StationTransactionCache, serializes its stationTransactionCache value and writes
 * the bytes; transaction retrieves the bytes, deserializes them as StationTransactionCacheObject
 * and converts that with stationTransaction(); clearCache deletes the entry. Every method asks the
 * key provider for the key and passes AppContext.context(), so all three act on the same stored
 * entry. Each step waits on the previous promise's result, so the work runs in sequence inside
 * promiseAsync.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

import app.bindings.AppContext
import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import torsaria.definitions.StationTransaction

class StationTransactionCacheComponent(
	private val cacheComponent: DataPersistenceInterface,
	private val serializationComponent: SerializationComponentInterface,
	private val cacheKeyProvider: StationTransactionCacheKeyProviderProtocol
) : Component(), StationTransactionCacheComponentProtocol {
	override fun persist(transaction: StationTransaction) = promiseAsync<Unit, StationTransactionCacheError, Void> {
		val cache = StationTransactionCache(transaction)

		val dataSerialization = serializationComponent.serialize(cache.stationTransactionCache).waitForResult()

		// A null value means serialization produced no data, so the method stops with
		// serializationError before anything is written.
		val data = dataSerialization.valueOrNull
			?: return@promiseAsync error(StationTransactionCacheError.serializationError)

		val persistResult = cacheComponent.persist(data, cacheKeyProvider.stationTransactionCacheKey(), AppContext.context()).waitForResult()
		// A failed write is reported as a serialization error
		if (persistResult.errorOrNull != null) {
			return@promiseAsync error(StationTransactionCacheError.serializationError)
		}
		success(Unit)
	}

	override fun clearCache() = promiseAsync<Unit, StationTransactionCacheError, Void> {
		cacheComponent.deleteData(cacheKeyProvider.stationTransactionCacheKey(), AppContext.context()).waitForResult()
		success(Unit)
	}

	override fun transaction() = promiseAsync<StationTransactionCache, StationTransactionCacheError, Void> {
		val dataRetrieval = cacheComponent.retrieveData(cacheKeyProvider.stationTransactionCacheKey(), AppContext.context()).waitForResult()

		// When nothing is stored under the key, the method reports cacheEmpty.
		val data = dataRetrieval.valueOrNull
			?: return@promiseAsync error(StationTransactionCacheError.cacheEmpty)

		val transactionDeserialization = serializationComponent.deserialize(data, StationTransactionCacheObject::class.java).waitForResult()

		// A null deserialization value ends the method with deserializationError.
		val transactionCacheObject = transactionDeserialization.valueOrNull as StationTransactionCacheObject?
			?: return@promiseAsync error(StationTransactionCacheError.deserializationError)

		success(transactionCacheObject.stationTransaction())
	}

}

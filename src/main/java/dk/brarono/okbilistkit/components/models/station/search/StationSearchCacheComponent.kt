/*
 * Keeps a station search history on disk under one key from the cache key provider, with an
 * in-memory copy in front of it. retrieveHistory reads memory first, then disk, deserializes the
 * data and fills memory. persist serializes, writes to disk and only then updates memory, so both
 * paths share one field. saveStationSearch and removeStationSearchFromHistory read through
 * retrieveHistory, build a new history and write it back through persist. configure seeds an empty
 * history when the disk holds none.
 */
package dk.brarono.okbilistkit.components.models.station.search

import app.logging2.Logger2
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.station.search.StationSearchHistory
import dk.brarono.okbilistkit.entities.station.search.StationSearchHistoryObservation
import java.util.ArrayList
import java.util.Date

internal class StationSearchCacheComponent(
        private val cacheComponent: DiskPersistenceInterface,
        private val serializationComponent: SerializationComponentInterface,
        private val cacheKeyProvider: StationSearchHistoryCacheKeyProviderProtocol
) : Component(), StationSearchCacheComponentProtocol {

    /**
     * The station search is memory cached, to prevent us from hitting the disk
     * every time the history is retrieved
     */
    private var memoryCachedStationSearchHistory: StationSearchHistory? = null

    /**
     * Seeding happens only on cacheEmpty, so a deserialization failure leaves the stored data
     * untouched.
     */
    override fun configure() {
        async {
            val result = retrieveHistory().waitForResult()
            // Seed an empty history when nothing is cached yet
            when (result.errorOrNull) {
                is StationSearchHistoryCacheError.cacheEmpty -> persist(StationSearchHistory(listOf()))
                else -> Unit
            }
        }
    }

    /**
     * The result is a fresh read after the write; with no readable history nothing is written and
     * that read's error is returned.
     */
    override fun removeStationSearchFromHistory(id: Int) = promiseAsync<StationSearchHistory?, StationSearchHistoryCacheError, Nothing> {
        val existingHistory = retrieveHistory().waitForResult().valueOrNull
        existingHistory?.let { stationHistory ->
            Logger2.log("[StationSearchCacheComponent] [saveStationSearch] updating cache with new obs.")

            // Example: ids [3, 7] with id 7 become [3]; an absent id still rewrites the unchanged
            // history.
            val filteredHistory = ArrayList(stationHistory.history).filter { it.id != id }
            val newHistory = stationHistory.copy(history = filteredHistory)
            persist(newHistory)
        }

        retrieveHistory().waitForResult()
    }

    /**
     * Memory is refreshed only by persist, clearCache or a first successful disk read, so once
     * filled it is served without touching disk.
     */
    override fun retrieveHistory() = promiseAsync<StationSearchHistory?, StationSearchHistoryCacheError, Nothing> {
        // If we have a memory cached search history, return it immediately
        val historyValue = memoryCachedStationSearchHistory
        if (historyValue != null) {
            return@promiseAsync success(historyValue)
        }

        val cachedHistoryDataResult = cacheComponent.retrieveData(cacheKeyProvider.StationSearchHistoryCacheKey()).waitForResult()
        val cachedHistoryData = cachedHistoryDataResult.valueOrNull

        // No cache hit
        if (cachedHistoryData == null) {
            // Both a missing entry and a failed disk read end here, since only the value is
            // checked.
            return@promiseAsync error(StationSearchHistoryCacheError.cacheEmpty())
        }

        // Try deserialization
        val historyObjectResult = serializationComponent.deserialize(
                cachedHistoryData,
                StationSearchHistory::class.java
        ).waitForResult()

        val historyObject = historyObjectResult.valueOrNull

        if (historyObject == null) {
            return@promiseAsync error(StationSearchHistoryCacheError.deserializationError())
        }

        memoryCachedStationSearchHistory = historyObject
        return@promiseAsync success(historyObject)
    }

    /**
     * Nothing is returned, so callers cannot wait for the write; without a readable history the
     * search is dropped.
     */
    override fun saveStationSearch(id: Int) {
        async {
            val historyObject = retrieveHistory().waitForResult().valueOrNull ?: return@async
            val historyRows = historyObject.history

            // If this station search id is already present do not store the id
            val alreadyInHistory = historyRows.any { it.id == id }
            // A repeated id keeps its original date, so searching it again does not move it to the
            // front.
            if (alreadyInHistory) {
                return@async
            }

            Logger2.log("[StationSearchCacheComponent] [saveStationSearch] updating cache with new obs.")

            // Create a new station search history observation and sort by date
            // when adding it. Finally limit the array to 5 history entries.
            val newHistory = ArrayList(historyObject.history)
                    .apply { add(StationSearchHistoryObservation(Date(), id)) }
                    .sortedByDescending { it.date }
                    .take(5)
            // Example: five stored searches plus the new one, dated now, make six; sorted newest
            // first, take(5) keeps the new entry and drops the oldest.
            val newHistoryObject = StationSearchHistory(newHistory)
            persist(newHistoryObject)
        }
    }

    /**
     * The disk entry is deleted before memory is cleared, so the next retrieveHistory goes back to
     * disk and finds it empty.
     */
    private suspend fun clearCache(): Result<Unit, StationSearchHistoryCacheError> {
        cacheComponent.deleteData(cacheKeyProvider.StationSearchHistoryCacheKey()).waitForResult()
        memoryCachedStationSearchHistory = null

        return success(Unit)
    }

    private suspend fun persist(stationSearchHistory: StationSearchHistory): Result<Unit, StationSearchHistoryCacheError> {
        // A serialization failure returns before disk or memory is touched.
        val historyData = serializationComponent.serialize(stationSearchHistory).waitForResult().valueOrNull ?: return error(StationSearchHistoryCacheError.serializationError())

        // Persist
        val persistDataResult = cacheComponent.persist(historyData, cacheKeyProvider.StationSearchHistoryCacheKey()).waitForResult()

        // Err out if something went wrong
        if (persistDataResult.errorOrNull != null) {
            // A failed disk write is also reported as serializationError, and memory keeps the
            // previous history.
            return error(StationSearchHistoryCacheError.serializationError())
        }

        // Memory is set only after the disk write succeeds, so the two stay in step.
        memoryCachedStationSearchHistory = stationSearchHistory

        return success(Unit)
    }
}

/*
 * Keeps a small history of place searches, stored serialized on disk under a key from the key
 * provider and mirrored in memory. retrieveHistory returns the in-memory copy when it is set;
 * otherwise it reads and deserializes the stored data and keeps the result in memory. persist
 * serializes, writes and only then updates the memory copy. savePlaceSearch and
 * removePlacesSearchFromHistory each read the current history, change its list and persist it,
 * while configure writes an empty history when nothing is stored, so saving works from the first
 * search on.
 */
package dk.brarono.okbilistkit.components.models.parking.search

import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.error
import dk.brarono.componentkit3.success
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchHistory
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import app.logging2.Logger2 as Logger

class PlacesSearchCacheComponent(
    private val cacheComponent: DiskPersistenceInterface,
    private val serializationComponent: SerializationComponentInterface,
    private val cacheKeyProvider: PlacesSearchHistoryCacheKeyProviderProtocol
) : Component(), PlacesSearchCacheComponentProtocol {

  var memoryCachedPlacesSearchHistory: PlacesSearchHistory? = null

  override fun configure() {
    async {
      // Creates new cache entry if it doesn't already exit.
      val cachedHistory = retrieveHistory().waitForResult()
      // Only cacheEmpty seeds a new history; a deserializationError leaves the stored data as it
      // is.
      if (cachedHistory.errorOrNull is PlacesSearchHistoryCacheError.cacheEmpty) {
        persist(PlacesSearchHistory(listOf()))
      }
    }
  }

  /**
   * Saves a place search to a persisted local cache.
   */
  override fun savePlaceSearch(search: PlacesSearchResult) {
    async {
      // When retrieval fails, valueOrNull is null and the search is dropped without an error.
      val currentHistory = retrieveHistory().waitForResult().valueOrNull
      if (currentHistory != null) {
        // A search whose autocomplete id is already stored is skipped, so its date and order stay
        // unchanged.
        if (currentHistory.history.any { it.autocomplete.id == search.autocomplete.id }) {
          return@async
        }
        Logger.log("[PlacesSearchCacheComponent] [savePlaceSearch] updating cache with new obs.")

        val newHistoryList = currentHistory.history.toMutableList().apply {
          add(search)
        }

        // Drop earliest dated items after size 5.
        var orderedList = newHistoryList.sortedByDescending { it.date }.take(5)

        val updatedHistory = PlacesSearchHistory(
            history = orderedList
        )
        persist(updatedHistory)
      }
    }
  }

  override fun removePlacesSearchFromHistory(search: PlacesSearchResult): Promise<PlacesSearchHistory, PlacesSearchHistoryCacheError, Exception> = promiseAsync {
    val currentHistory = retrieveHistory().waitForResult().valueOrNull
    if (currentHistory != null) {
      Logger.log("[PlacesSearchCacheComponent] [savePlaceSearch] updating cache with new obs.")

      // Every entry with the same autocomplete id is removed, and copy keeps any other fields of
      // the history.
      val newHistoryList = currentHistory.history.toMutableList().filter { it.autocomplete.id != search.autocomplete.id }
      val updatedHistory = currentHistory.copy(
          history = newHistoryList
      )
      persist(updatedHistory)
    }
    // After a successful persist this returns the memory copy just set; if the first read failed,
    // the promise yields that read's error.
    retrieveHistory().waitForResult()
  }

  override fun retrieveHistory(): Promise<PlacesSearchHistory, PlacesSearchHistoryCacheError, Exception> = promiseAsync {
    memoryCachedPlacesSearchHistory?.let { return@promiseAsync it.success() }

    val cachedServiceProviders = cacheComponent.retrieveData(cacheKeyProvider.placesSearchHistoryCacheKey())
        .waitForResult().valueOrNull
    // Missing data is reported as cacheEmpty, which configure checks for.
    if (cachedServiceProviders == null) return@promiseAsync PlacesSearchHistoryCacheError.cacheEmpty().error()

    val deserializedServiceProviders = serializationComponent.deserialize(cachedServiceProviders, PlacesSearchHistory::class.java).waitForResult().valueOrNull
    if (deserializedServiceProviders == null) return@promiseAsync PlacesSearchHistoryCacheError.deserializationError().error()

    memoryCachedPlacesSearchHistory = deserializedServiceProviders
    return@promiseAsync deserializedServiceProviders.success()
  }

  private suspend fun clearCache(): Result<Unit, PlacesSearchHistoryCacheError> {
    cacheComponent.deleteData(cacheKeyProvider.placesSearchHistoryCacheKey()).waitForResult()

    // clear in-memory cache
    memoryCachedPlacesSearchHistory = null
    return Unit.success()
  }

  private suspend fun persist(history: PlacesSearchHistory): Result<Unit, PlacesSearchHistoryCacheError> {
    val serializedHistory = serializationComponent.serialize(history).waitForResult().valueOrNull
    if (serializedHistory == null) return PlacesSearchHistoryCacheError.serializationError().error()

    val persistResult = cacheComponent.persist(
        serializedHistory, cacheKeyProvider.placesSearchHistoryCacheKey()
    ).waitForResult()

    if (persistResult.errorOrNull != null) return PlacesSearchHistoryCacheError.serializationError().error()

    // The memory copy changes only after the write succeeds, so a failed write keeps the previous
    // copy.
    memoryCachedPlacesSearchHistory = history
    return Unit.success()
  }

}

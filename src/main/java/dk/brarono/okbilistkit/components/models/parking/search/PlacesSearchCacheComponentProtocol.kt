package dk.brarono.okbilistkit.components.models.parking.search

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchHistory
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

/**
 * Contract for the places search history cache; results arrive as Promises with failures typed as
 * PlacesSearchHistoryCacheError.
 */
interface PlacesSearchCacheComponentProtocol {

  fun configure()

  /**
   * Retrieves the cached places search history.
   */
  fun retrieveHistory(): Promise<PlacesSearchHistory, PlacesSearchHistoryCacheError, *>

  /**
   * Saves a place search to the history cache.
   */
  fun savePlaceSearch(itemToSave: PlacesSearchResult)

  fun removePlacesSearchFromHistory(search: PlacesSearchResult) : Promise<PlacesSearchHistory, PlacesSearchHistoryCacheError, *>
}

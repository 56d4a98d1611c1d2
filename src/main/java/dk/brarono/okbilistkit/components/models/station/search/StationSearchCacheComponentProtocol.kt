/*
 * Declares the station search history cache; reads and removals report through promises with a
 * cache error type, while saveStationSearch returns nothing to wait on.
 */
package dk.brarono.okbilistkit.components.models.station.search

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.station.search.StationSearchHistory

interface StationSearchCacheComponentProtocol {

    fun configure()

    fun retrieveHistory(): Promise<StationSearchHistory?, StationSearchHistoryCacheError, Nothing>

    fun saveStationSearch(id: Int)

    fun removeStationSearchFromHistory(id: Int): Promise<StationSearchHistory?, StationSearchHistoryCacheError, Nothing>
}

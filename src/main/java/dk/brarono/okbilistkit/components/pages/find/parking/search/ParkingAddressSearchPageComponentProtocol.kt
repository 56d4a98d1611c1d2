/*
 * Declares the operations of an address search page: sending search text, observing autocomplete
 * results by key, looking up a place with an optional save to history, and reading or pruning
 * history and favorite locations.
 */
package dk.brarono.okbilistkit.components.pages.find.parking.search

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchHistory
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

interface ParkingAddressSearchPageComponentProtocol {
    fun lookupPlace(
        search: PlacesSearchResult,
        saveSearch: Boolean
    ): Promise<PlacesSearchResult, Throwable, Any?>
    fun observePlacesSearch(observerKey: ObserverKey): Promise<*, *, *>
    fun removePlacesSearchFromHistory(search: PlacesSearchResult): Promise<PlacesSearchHistory?, Throwable, Any?>
    fun retrieveFavoriteLocations(): Promise<List<*>, Throwable, Any?>
    fun retrieveHistory(): Promise<PlacesSearchHistory?, Throwable, Any?>
    fun searchText(searchText: String)
}

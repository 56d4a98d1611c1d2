/*
 * Declares the filtered place search page's operations: reading and setting the autocomplete
 * filter, searching, looking up a place and optionally saving it, observing results, and reading
 * or pruning history and favorites. Every promise uses Throwable as its error type; search and
 * setFilter return nothing.
 */
package dk.brarono.okbilistkit.components.pages.find.parking.search

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchHistory
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

interface FilteredJalvaNorPageComponentProtocol {

    fun currentFilter(): Promise<AutoCompleteSearchFilter?, Throwable, Any?>
    fun lookupPlace(search: PlacesSearchResult, saveSearch: Boolean): Promise<PlacesSearchResult, Throwable, Any?>
    fun observeSearchResults(): Promise<PlacesSearchHistory?, Throwable, Any?>
    fun removePlacesSearchFromHistory(search: PlacesSearchResult): Promise<PlacesSearchHistory?, Throwable, Any?>
    fun retrieveFavoriteLocations(): Promise<List<*>, Throwable, Any?>
    fun retrieveHistory(): Promise<PlacesSearchHistory?, Throwable, Any?>
    fun search(searchText: String, filter: AutoCompleteSearchFilter)
    fun setFilter(selectedFilter: AutoCompleteSearchFilter)
}

/*
 * Backs a filtered place search page by handing each call to one of five model components: a
 * filter cache, a places search cache, the filtered search component, a place lookup component and
 * a favorite locations component. setFilter writes the chosen filter to the cache and to the
 * search component, but search passes on whatever filter it is given. Lookups, favorites and
 * history are awaited inside async blocks and delivered through new promises. The other reads
 * return the collaborator's own promise, cast to this interface's types.
 */
package dk.brarono.okbilistkit.components.pages.find.parking.search

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol
import dk.brarono.okbilistkit.components.models.parking.search.FilteredJalvaNorComponentProtocol
import dk.brarono.okbilistkit.components.models.parking.search.FilteredJalvaNorFilterCacheComponentProtocol
import dk.brarono.okbilistkit.components.models.parking.search.PlacesSearchCacheComponentProtocol
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchLookupComponentProtocol
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchHistory
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

class FilteredJalvaNorPageComponent(
    val filteredAutoCompleteSearchFilterCacheComponent: FilteredJalvaNorFilterCacheComponentProtocol,
    val placesSearchCacheComponent: PlacesSearchCacheComponentProtocol,
    val filteredJalvaNorComponent: FilteredJalvaNorComponentProtocol,
    val placesLookupComponent: PlacesSearchLookupComponentProtocol,
    private var favoriteLocationsComponent: FavoriteLocationsComponentProtocol
) : Component(), FilteredJalvaNorPageComponentProtocol {

    /**
     * Starts configuring the places search cache when the component is built; no method here waits
     * for that setup to finish.
     */
    init {
        async {
            placesSearchCacheComponent.configure()
        }
    }

    /**
     * The cast only changes the promise's declared type parameters; generics are erased, so a
     * mismatch is not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun currentFilter(): Promise<AutoCompleteSearchFilter?, Throwable, Any?> {
        return filteredAutoCompleteSearchFilterCacheComponent.currentFilter() as Promise<AutoCompleteSearchFilter?, Throwable, Any?>
    }

    /**
     * Waits for the lookup, saves a successful result to the search history only when saveSearch
     * is true, then passes the whole result, value or error, to the returned promise.
     */
    override fun lookupPlace(search: PlacesSearchResult, saveSearch: Boolean): Promise<PlacesSearchResult, Throwable, Any?> {
        val response = Promise<PlacesSearchResult, Throwable, Any?>()
        async {
            val result = placesLookupComponent.lookupPlace(search).waitForResult()
            result.valueOrNull?.let {
                if (saveSearch) {
                    placesSearchCacheComponent.savePlaceSearch(it)
                }
            }
            // A failed lookup skips the save above but still reaches the caller as an error.
            response.returnResult(result)
        }
        return response
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeSearchResults(): Promise<PlacesSearchHistory?, Throwable, Any?> {
        return filteredJalvaNorComponent.observeSearchResults() as Promise<PlacesSearchHistory?, Throwable, Any?>
    }

    @Suppress("UNCHECKED_CAST")
    override fun removePlacesSearchFromHistory(search: PlacesSearchResult): Promise<PlacesSearchHistory?, Throwable, Any?> {
        return placesSearchCacheComponent.removePlacesSearchFromHistory(search) as Promise<PlacesSearchHistory?, Throwable, Any?>
    }

    /**
     * Never fails from the caller's view: a missing or null favorites value becomes an empty list.
     */
    override fun retrieveFavoriteLocations(): Promise<List<*>, Throwable, Any?> {
        val response = Promise<List<*>, Throwable, Any?>()
        async {
            val result = favoriteLocationsComponent.favoriteLocations().waitForResult()
            response.returnValue(result.valueOrNull as List<*>? ?: emptyList<Any?>())
        }
        return response
    }

    /**
     * Wraps the cache's history promise in a new promise and copies its result, value or error,
     * once it completes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun retrieveHistory(): Promise<PlacesSearchHistory?, Throwable, Any?> {
        val response = Promise<PlacesSearchHistory?, Throwable, Any?>()
        async {
            val result = (placesSearchCacheComponent.retrieveHistory() as Promise<PlacesSearchHistory?, Throwable, Any?>).waitForResult()
            response.returnResult(result)
        }
        return response
    }

    override fun search(searchText: String, filter: AutoCompleteSearchFilter) {
        filteredJalvaNorComponent.search(searchText, filter)
    }

    /**
     * The filter is stored in the cache first, so a later currentFilter call returns it.
     */
    override fun setFilter(selectedFilter: AutoCompleteSearchFilter) {
        filteredAutoCompleteSearchFilterCacheComponent.setFilter(selectedFilter)
        // Both branches pass the selected filter unchanged to the filtered search component.
        when (selectedFilter) {
            AutoCompleteSearchFilter.PlaceName -> {
                filteredJalvaNorComponent.updateAutoCompleteFilter(AutoCompleteSearchFilter.PlaceName)
            }
            AutoCompleteSearchFilter.Address -> {
                filteredJalvaNorComponent.updateAutoCompleteFilter(AutoCompleteSearchFilter.Address)
            }
        }
    }
}

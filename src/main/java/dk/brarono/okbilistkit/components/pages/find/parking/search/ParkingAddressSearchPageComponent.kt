/*
 * Backs a place search page without filters by delegating to a places search cache, an
 * autocomplete component, a place lookup component and a favorite locations component. Typed text
 * goes to the autocomplete component, and observers read its results by key through
 * observePlacesSearch. Looking up a place can also save it to the cache's history, which
 * retrieveHistory and removePlacesSearchFromHistory then read and prune.
 */
package dk.brarono.okbilistkit.components.pages.find.parking.search

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol
import dk.brarono.okbilistkit.components.models.parking.search.PlacesSearchCacheComponentProtocol
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchAutocompleteComponentProtocol
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchLookupComponentProtocol
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchHistory
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

class ParkingAddressSearchPageComponent(
    private val placesSearchCacheComponent: PlacesSearchCacheComponentProtocol,
    private val placesSearchAutocompleteComponent: PlacesSearchAutocompleteComponentProtocol,
    private val placesLookupComponent: PlacesSearchLookupComponentProtocol,
    private var favoriteLocationsComponent: FavoriteLocationsComponentProtocol
) : Component(), ParkingAddressSearchPageComponentProtocol {

    /**
     * Configures autocomplete before the cache within one async block; other methods do not wait
     * for this to finish.
     */
    init {
        async {
            placesSearchAutocompleteComponent.configure()
            placesSearchCacheComponent.configure()
        }
    }

    override fun lookupPlace(search: PlacesSearchResult, saveSearch: Boolean): Promise<PlacesSearchResult, Throwable, Any?> {
        val response = Promise<PlacesSearchResult, Throwable, Any?>()

        async {
            val result = placesLookupComponent.lookupPlace(search).waitForResult()
            // Saves only a successful lookup, and only when the caller asks for it; the result,
            // value or error, is forwarded either way.
            result.valueOrNull?.let {
                if (saveSearch) {
                    placesSearchCacheComponent.savePlaceSearch(it)
                }
            }
            response.returnResult(result)
        }

        return response
    }

    /**
     * Results arrive through the autocomplete component for the given key after searchText is
     * called.
     */
    override fun observePlacesSearch(observerKey: ObserverKey): Promise<*, *, *> {
        return placesSearchAutocompleteComponent.observeSearchResults(observerKey)
    }

    override fun removePlacesSearchFromHistory(search: PlacesSearchResult): Promise<PlacesSearchHistory?, Throwable, Any?> {
        // The cast only changes the declared type parameters, so a wrong type is not caught at
        // this point.
        return placesSearchCacheComponent.removePlacesSearchFromHistory(search) as Promise<PlacesSearchHistory?, Throwable, Any?>
    }

    override fun retrieveFavoriteLocations(): Promise<List<*>, Throwable, Any?> {
        val response = Promise<List<*>, Throwable, Any?>()
        async {
            val result = favoriteLocationsComponent.favoriteLocations().waitForResult()
            // A missing or null favorites value becomes an empty list, so the returned promise
            // gets a value, not an error.
            val favLocations = result.valueOrNull as List<*>? ?: emptyList<Any>()
            response.returnValue(favLocations)
        }

        return response
    }

    /**
     * Unlike lookupPlace, this returns the cache's own promise instead of wrapping it in a new
     * one.
     */
    override fun retrieveHistory(): Promise<PlacesSearchHistory?, Throwable, Any?> {
        return placesSearchCacheComponent.retrieveHistory() as Promise<PlacesSearchHistory?, Throwable, Any?>
    }

    override fun searchText(searchText: String) {
        placesSearchAutocompleteComponent.searchText(searchText)
    }
}

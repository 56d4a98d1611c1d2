/*
 * Bridges a places-search autocomplete component to this component's own observers. At
 * construction it configures the wrapped component and subscribes to its results. Each
 * notification is cast to PlacesSearchResultStatus and re-sent on one shared promise as
 * FilteredJalvaNorStatus.places. Searches and filter updates flow the other way, passed down to
 * the wrapped component.
 */
package dk.brarono.okbilistkit.components.models.parking.search

import app.common.ObserverKey
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchAutocompleteComponentProtocol
import dk.brarono.okbilistkit.entities.parking.search.FilteredJalvaNorStatus
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResultStatus
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

/**
 * Forwards the autocomplete component's results to its own observers, wrapped as
 * FilteredJalvaNorStatus.places.
 */
class FilteredJalvaNorComponent(val placesSearchAutocompleteComponent: PlacesSearchAutocompleteComponentProtocol): Component(), FilteredJalvaNorComponentProtocol {

    val observerKey = ObserverKey()
    /**
     * One promise serves every observer; the code here only calls notify on it, so it carries a
     * stream of results rather than a single value.
     */
    val promise = Promise<FilteredJalvaNorStatus, Throwable, Any?>()

    init {
        // configure is called before subscribing, so the wrapped component is set up before any
        // results are observed.
        placesSearchAutocompleteComponent.configure()
        placesSearchAutocompleteComponent.observeSearchResults(observerKey).onNotification(dispatcher) {
            promise.notify(FilteredJalvaNorStatus.places(it as PlacesSearchResultStatus))
        }
    }

    override fun observeSearchResults(): Promise<FilteredJalvaNorStatus, Throwable, Any?> = promise

    override fun search(searchText: String?, filter: AutoCompleteSearchFilter) {
        async {
            // A null searchText does nothing. Address and PlaceName both pass the text unchanged
            // to searchText, so the filter does not alter the query.
            searchText?.let {
                when (filter) {
                    AutoCompleteSearchFilter.Address,
                    AutoCompleteSearchFilter.PlaceName -> placesSearchAutocompleteComponent.searchText(it)
                }
            }
        }
    }

    override fun updateAutoCompleteFilter(filter: AutoCompleteSearchFilter) {
        // Unlike search, this call is not wrapped in async.
        placesSearchAutocompleteComponent.updateAutoCompleteFilter(filter)
    }

}

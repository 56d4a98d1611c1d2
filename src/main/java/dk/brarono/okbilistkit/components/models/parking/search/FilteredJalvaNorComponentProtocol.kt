/*
 * Contract for the filtered search component: callers observe one promise of
 * FilteredJalvaNorStatus results, start searches with text and a filter, and change the
 * autocomplete filter separately.
 */
package dk.brarono.okbilistkit.components.models.parking.search

import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okbilistkit.entities.parking.search.FilteredJalvaNorStatus
import dk.brarono.componentkit3.Promise

interface FilteredJalvaNorComponentProtocol {

    fun observeSearchResults(): Promise<FilteredJalvaNorStatus, Throwable, Any?>

    fun search(searchText: String?, filter: AutoCompleteSearchFilter)

    fun updateAutoCompleteFilter(filter: AutoCompleteSearchFilter)
}

/*
 * Reading the stored filter returns a promise, while setFilter stores a new filter and returns
 * nothing, so callers cannot wait on it.
 */
package dk.brarono.okbilistkit.components.models.parking.search

import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.componentkit3.Promise

interface FilteredJalvaNorFilterCacheComponentProtocol {

    fun currentFilter(): Promise<AutoCompleteSearchFilter, Throwable, Any?>

    fun setFilter(selectedFilter: AutoCompleteSearchFilter)
}

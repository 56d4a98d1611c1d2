/*
 * Keeps the chosen autocomplete filter in Prefs under one fixed key, so it persists between uses.
 * Reads and writes both go through the searchFilter property and run inside async.
 */
package dk.brarono.okbilistkit.components.models.parking.search

import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

class FilteredJalvaNorFilterCacheComponent: Component(), FilteredJalvaNorFilterCacheComponentProtocol {

    private val jalvaNorFilterCacheKey = "jalvaNorFilterCacheKey"
    private var searchFilter: AutoCompleteSearchFilter
        get() {
            // Store the default raw value on first access
            if (!Prefs.contains(jalvaNorFilterCacheKey)) {
                // When the key is missing, the getter writes the raw value 1 so later reads find a
                // stored entry. The fallback of 1 in getInt matches this value.
                Prefs.putInt(jalvaNorFilterCacheKey, 1)
            }
            return AutoCompleteSearchFilter.fromRawValue(Prefs.getInt(jalvaNorFilterCacheKey, 1))
        }
        set(value) = Prefs.putInt(jalvaNorFilterCacheKey, value.rawValue)

    override fun currentFilter(): Promise<AutoCompleteSearchFilter, Throwable, Any?> {
        val promise = Promise<AutoCompleteSearchFilter, Throwable, Any?>()
        async {
            promise.returnValue(searchFilter)
        }
        // Callers get the filter through this promise, which is filled by the async block.
        return promise
    }

    override fun setFilter(selectedFilter: AutoCompleteSearchFilter) {
        async {
            // The assignment goes through the setter, which stores value.rawValue in Prefs.
            searchFilter = selectedFilter
        }
    }

}

/*
 * Contract for the autocomplete component: one-time setup, observer registration, text searches
 * and switching the type filter.
 */
package dk.brarono.okbilistkit.components.models.places_search

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface PlacesSearchAutocompleteComponentProtocol {
  fun configure()
  fun observeSearchResults(observerKey: ObserverKey): Promise<Any?, Throwable, Any?>

  fun searchText(searchText: String)

  fun updateAutoCompleteFilter(filter: AutoCompleteSearchFilter)

}

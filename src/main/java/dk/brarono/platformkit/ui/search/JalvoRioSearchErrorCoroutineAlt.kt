/*
 * Gives the autocomplete component the same handling: a pending promise, when set, fails with a
 * lookup error holding the result's autocomplete title, then the exception is shown.
 */
package dk.brarono.platformkit.ui.search

import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import app.jalvanor.JalvaNorAutocompleteComponent
import search.SearchItem

suspend fun JalvaNorAutocompleteComponent.onError(exception: Exception, searchResult: SearchItem) {
    pendingPromise?.returnError(JalvoRioSearchDestinationError.destinationLookupError((searchResult as PlacesSearchResult).autocomplete.title))
    showError(exception)
}

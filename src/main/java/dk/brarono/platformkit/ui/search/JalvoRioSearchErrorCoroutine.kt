/*
 * Adds an error handler to the address search view model: it rejects the pending promise, if there
 * is one, with a lookup error named by the result's autocomplete title, then shows the exception.
 */
package dk.brarono.platformkit.ui.search

import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import app.jalvanor.AddressSearchViewModel
import search.SearchItem

suspend fun AddressSearchViewModel.onError(exception: Exception, searchResult: SearchItem) {
    // The argument is built only when a promise is pending; in that case the result must be a
    // PlacesSearchResult, or the cast throws before showError runs.
    promise?.returnError(JalvoRioSearchDestinationError.destinationLookupError((searchResult as PlacesSearchResult).autocomplete.title))
    showError(exception)
}

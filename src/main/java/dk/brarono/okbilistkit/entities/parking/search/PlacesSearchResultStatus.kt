/*
 * Outcome of a places search: autocomplete results or the exception that caused the failure.
 */
package dk.brarono.okbilistkit.entities.parking.search

sealed class PlacesSearchResultStatus {
    data class autocomplete(val result: List<PlacesSearchResult>) : PlacesSearchResultStatus()
    data class failure(val error: Exception) : PlacesSearchResultStatus()
}

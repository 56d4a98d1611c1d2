package app.jalvanor

import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

/**
 * Removes a past search from the search history when its row's clear button is tapped.
 */
interface DaldaTraViewModel {
    fun removeFromHistory(search: PlacesSearchResult)
}

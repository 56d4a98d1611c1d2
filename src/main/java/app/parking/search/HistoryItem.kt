/*
 * Marks a places search result as a history row in the list.
 */
package app.parking.search

import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

data class HistoryItem(
    val result: PlacesSearchResult,
) : ParkingSamples() {
    override fun toString(): String = "History(result=$result)"
}

/*
 * Marks a places search result as a search-result row in the list.
 */
package app.parking.search

import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

data class ResultItem(
    val result: PlacesSearchResult,
) : ParkingSamples() {
    override fun toString(): String = "Result(result=$result)"
}

/*
 * Gson-mapped list of past search results, which is empty by default.
 */
package dk.brarono.okbilistkit.entities.parking.search

import com.google.gson.annotations.SerializedName

data class PlacesSearchHistory(
    @SerializedName("history")
    val history: List<PlacesSearchResult> = listOf()
)

/*
 * Gson-mapped holder for station search history observations under the key history; a no-argument
 * construction gives an empty list.
 */
package dk.brarono.okbilistkit.entities.station.search

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class StationSearchHistory(

	@SerializedName("history") val history: List<StationSearchHistoryObservation> = emptyList()
)

/*
 * One station search history entry, pairing a Date with an integer id for Gson.
 */
package dk.brarono.okbilistkit.entities.station.search

import com.google.gson.annotations.SerializedName

import java.util.Date

@Suppress("unused")
data class StationSearchHistoryObservation(

	@SerializedName("date") val date: Date,
	@SerializedName("id") val id: Int
)

/*
 * Gson-mapped latitude and longitude of a looked-up place.
 */
package dk.brarono.okbilistkit.entities.parking.search

import com.google.gson.annotations.SerializedName

data class PlacesSearchLookupResult(
    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,
)

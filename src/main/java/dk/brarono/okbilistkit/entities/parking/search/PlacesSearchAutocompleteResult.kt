/*
 * One autocomplete suggestion with an id, a title and an optional subtitle, mapped to JSON by
 * Gson.
 */
package dk.brarono.okbilistkit.entities.parking.search

import com.google.gson.annotations.SerializedName

data class PlacesSearchAutocompleteResult(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("subtitle")
    val subtitle: String? = null,
)

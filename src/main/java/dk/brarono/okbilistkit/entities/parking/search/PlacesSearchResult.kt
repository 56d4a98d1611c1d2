/*
 * A search entry that pairs a required autocomplete suggestion with an optional resolved place and
 * date. Gson names its fields, and it implements SearchItem.
 */
package dk.brarono.okbilistkit.entities.parking.search

import com.google.gson.annotations.SerializedName
import search.SearchItem
import java.util.Date

data class PlacesSearchResult(
    @SerializedName("date")
    val date: Date? = null,

    @SerializedName("place")
    val place: PlacesSearchLookupResult? = null,

    @SerializedName("autocomplete")
    val autocomplete: PlacesSearchAutocompleteResult,
) : SearchItem

package dk.brarono.evcharging.home.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RennoFenAddress(
    val city: String? = null,
    @SerialName("postalCode") val zipcode: String? = null,
    val road: String? = null,
    val number: Int? = null,
    val letter: String? = null,
    @SerialName("konceptAnlaeg") val okStationId: Int? = null,
) {
    /**
     * Formats EV home address for display.
     *
     * Returns: "Road NumberLetter, Zipcode City", or only "Road NumberLetter"
     * when zipcode and city are blank.
     *
     * Handles nullable fields by using empty strings when values are missing.
     */
    fun formatAddress(): String {
        // Number and letter join without a space: "Main", 12, "B" gives "Main 12B". A missing road
        // leaves a leading space, removed by trim.
        val streetLine: String = (road ?: "") + " " + (number?.toString() ?: "") + (letter ?: "")
        val cityLine: String = "${zipcode ?: ""} ${city ?: ""}"
        // With zipcode and city both null, cityLine is one space, so trim drops the comma.
        return if (cityLine.trim().isEmpty()) {
            streetLine.trim()
        } else {
            "${streetLine.trim()}, ${cityLine.trim()}"
        }
    }
}

/*
 * Holds the request body for adding a favorite location for a device. kotlinx.serialization writes
 * each property under its @SerialName key rather than its Kotlin name.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Latitude and longitude travel as strings, not numbers.
 */
@Serializable
data class AddFavoriteLocationRequest(
    @SerialName("deviceId") val deviceId: String,
    @SerialName("favoritlokationType") val type: Int,
    @SerialName("favoritlokationNavn") val name: String,
    @SerialName("favoritlokationAdresse") val address: String,
    @SerialName("favoritlokationBreddegrad") val latitude: String,
    @SerialName("favoritlokationLaengdegrad") val longitude: String
)

/*
 * Request body pairing a device id with one favorite location's type, token, name, address and
 * coordinates.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only deviceId keeps its Kotlin name as the JSON key, and the coordinates are serialized as
 * strings rather than numbers.
 */
@Serializable
data class UpdateFavoriteLocationRequest(
    val deviceId: String,
    @SerialName("favoritlokationType")
    val type: Int,
    @SerialName("favoritlokationToken")
    val token: String,
    @SerialName("favoritlokationNavn")
    val name: String,
    @SerialName("favoritlokationAdresse")
    val address: String,
    @SerialName("favoritlokationBreddegrad")
    val latitude: String,
    @SerialName("favoritlokationLaengdegrad")
    val longitude: String
)

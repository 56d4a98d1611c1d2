/*
 * Serializable request with a token, device id and integer type; token and type are written under
 * custom serial names.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteLocationAddNotificationRequest(
    @SerialName("favoritlokationToken") val token: String,
    val deviceId: String,
    @SerialName("favoritlokationNotifikationType") val type: Int,
)

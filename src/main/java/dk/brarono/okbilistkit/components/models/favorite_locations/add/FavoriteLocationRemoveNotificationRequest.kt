/*
 * Request body for removing a favorite location's notification; token and type serialize under the
 * server's key names, while deviceId keeps its own.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteLocationRemoveNotificationRequest(
    @SerialName("favoritlokationToken")
    val token: String,
    val deviceId: String,
    @SerialName("favoritlokationNotifikationType")
    val type: Int
)

/*
 * Serializable response for removing a favorite-location notification, decoding its Device from
 * the JSON key named in SerialName, not from the property name.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.okdevicekit.entities.Device
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteLocationRemoveNotificationResponse(
    @SerialName("FrameldFavoritlokationNotifikationResult") val device: Device
)

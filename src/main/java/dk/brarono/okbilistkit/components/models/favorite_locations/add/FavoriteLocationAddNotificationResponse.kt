/*
 * Holds the server's reply to enrolling a favorite location in notifications, decoding the result
 * field into a Device.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.okdevicekit.entities.Device
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteLocationAddNotificationResponse(
    @SerialName("TilmeldFavoritlokationTilNotifikationResult")
    val device: Device
)

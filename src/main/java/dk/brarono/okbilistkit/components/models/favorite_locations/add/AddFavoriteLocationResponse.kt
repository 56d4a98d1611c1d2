/*
 * Decodes the add reply by reading the Device object stored under the OpretFavoritlokationResult
 * key.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.okdevicekit.entities.Device
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddFavoriteLocationResponse(
    @SerialName("OpretFavoritlokationResult") val device: Device
)

/*
 * Response body that decodes the service's single named result field into a Device entity.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.okdevicekit.entities.Device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateFavoriteLocationResponse(
    @SerialName("OpdaterFavoritlokationResult")
    val device: Device
)

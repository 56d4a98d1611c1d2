/*
 * Serializable reply that expects a single Device object under the key SletFavoritlokationResult
 * and exposes it as device.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.okdevicekit.entities.Device
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DeleteFavoriteLocationResponse(
    @SerialName("SletFavoritlokationResult")
    val device: Device
)

/*
 * Serializable body carrying a favorite-location token, written under the key
 * favoritlokationToken, and a deviceId under its own name.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DeleteFavoriteLocationRequest(
    @SerialName("favoritlokationToken")
    val token: String,
    val deviceId: String
)

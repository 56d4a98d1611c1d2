/*
 * Contract for the favorite location details page: add or remove a notification by location token
 * and type, and delete or update a location entity. Each returns a promise whose value, error and
 * progress types are left unspecified.
 */
package dk.brarono.okbilistkit.components.pages.user.favorite_locations

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationNotification.FavoriteLocationNotificationType

interface FavoriteLocationDetailsPageComponentInterface {
    fun addFavoriteLocationNotification(
        token: String,
        type: FavoriteLocationNotificationType
    ): Promise<*, *, *>
    fun deleteFavoriteLocation(
        favoriteLocation: FavoriteLocation
    ): Promise<*, *, *>
    fun removeFavoriteLocationNotification(
        token: String,
        type: FavoriteLocationNotificationType
    ): Promise<*, *, *>
    fun updateFavoriteLocation(
        favoriteLocation: FavoriteLocation
    ): Promise<*, *, *>
}

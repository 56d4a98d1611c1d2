package dk.brarono.okbilistkit.components.models.favorite_locations.details

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationNotification

/**
 * Each operation looks up the device id itself, so callers pass only a location or its token.
 * Success carries no data (Unit). A failure arrives as the promise error.
 */
interface FavoriteLocationDetailsComponentInterface {

    /**
     * Updates the given favorite location with the stored device id
     * @param favoriteLocation favorite location to update
     */
    fun updateFavoriteLocation(favoriteLocation: FavoriteLocation): Promise<Unit, Throwable, Any?>
    /**
     * Removes the given favorite location with the stored device id
     * @param favoriteLocation favorite location to delete
     */
    fun deleteFavoriteLocation(favoriteLocation: FavoriteLocation): Promise<Unit, Throwable, Any?>
    /**
     * Adds a notification to a favorite location
     * @param token favorite location token to update
     * @param type notification type to add
     */
    fun addFavoriteLocationNotification(token: String, type: FavoriteLocationNotification.FavoriteLocationNotificationType): Promise<Unit, Throwable, Any?>
    /**
     * Removes a notification from a favorite location
     * @param token favorite location token to update
     * @param type notification type to remove
     */
    fun removeFavoriteLocationNotification(token: String, type: FavoriteLocationNotification.FavoriteLocationNotificationType): Promise<Unit, Throwable, Any?>
}

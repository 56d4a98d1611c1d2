/*
 * Device-scoped favorite-location requests: adding, adding with notification enabled, adding or
 * removing notifications, updating and deleting. Each method returns a Promise typed by its own
 * response class and its own sealed error class, so callers handle each operation's outcomes
 * separately. The interface itself imposes no call order.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.errors.AddFavoriteLocationRequestError
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationCreationData
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationNotification

interface FavoriteLocationRequestComponentInterface {
    fun addFavoriteLocation(
        deviceId: String,
        favoriteLocationCreationData: FavoriteLocationCreationData
    ): Promise<AddFavoriteLocationResponse, AddFavoriteLocationRequestError, Any?>

    /**
     * Combined variant whose response and error types differ from those of the plain add.
     */
    fun addFavoriteLocationAndEnableNotification(
        deviceId: String,
        favoriteLocationCreationData: FavoriteLocationCreationData
    ): Promise<FavoriteLocationCombinedCreationResponse, FavoriteLocationCombinedCreationRequestError, Any?>

    fun addFavoriteLocationNotification(
        deviceId: String,
        token: String,
        type: FavoriteLocationNotification.FavoriteLocationNotificationType,
    ): Promise<FavoriteLocationAddNotificationResponse, FavoriteLocationAddNotificationRequestError, Any?>

    fun updateFavoriteLocation(
        deviceId: String,
        favoriteLocation: FavoriteLocation
    ): Promise<UpdateFavoriteLocationResponse, FavoriteLocationUpdateRequestError, Any?>

    /**
     * Takes the same device, token and type parameters as addFavoriteLocationNotification.
     */
    fun removeFavoriteLocationNotification(
        deviceId: String,
        token: String,
        type: FavoriteLocationNotification.FavoriteLocationNotificationType
    ): Promise<FavoriteLocationRemoveNotificationResponse, FavoriteLocationRemoveNotificationRequestError, Any?>

    /**
     * Token comes before deviceId here, unlike the other methods, so positional calls must follow
     * this order.
     */
    fun deleteFavoriteLocation(
        token: String,
        deviceId: String
    ): Promise<DeleteFavoriteLocationResponse, FavoriteLocationDeleteRequestError, Any?>
}

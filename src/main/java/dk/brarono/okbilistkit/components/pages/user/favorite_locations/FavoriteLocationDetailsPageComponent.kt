/*
 * Page-level facade over a favorite location details component. Each of its four operations passes
 * its arguments straight through and returns the underlying component's promise unchanged, so
 * results, errors and cancellation all come from that component.
 */
package dk.brarono.okbilistkit.components.pages.user.favorite_locations

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.favorite_locations.details.FavoriteLocationDetailsComponentInterface
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationNotification.FavoriteLocationNotificationType

class FavoriteLocationDetailsPageComponent(
    private val favoriteLocationDetailsComponent: FavoriteLocationDetailsComponentInterface
) : Component(), FavoriteLocationDetailsPageComponentInterface {
    /**
     * Notification changes are keyed by the location's token string and a notification type;
     * adding and removing take the same pair.
     */
    override fun addFavoriteLocationNotification(
        token: String,
        type: FavoriteLocationNotificationType
    ): Promise<*, *, *> {
        return favoriteLocationDetailsComponent.addFavoriteLocationNotification(token, type)
    }

    /**
     * Deleting and updating take the whole favorite location entity rather than just its token.
     */
    override fun deleteFavoriteLocation(
        favoriteLocation: FavoriteLocation
    ): Promise<*, *, *> {
        return favoriteLocationDetailsComponent.deleteFavoriteLocation(favoriteLocation)
    }

    override fun removeFavoriteLocationNotification(
        token: String,
        type: FavoriteLocationNotificationType
    ): Promise<*, *, *> {
        return favoriteLocationDetailsComponent.removeFavoriteLocationNotification(token, type)
    }

    override fun updateFavoriteLocation(
        favoriteLocation: FavoriteLocation
    ): Promise<*, *, *> {
        return favoriteLocationDetailsComponent.updateFavoriteLocation(favoriteLocation)
    }
}

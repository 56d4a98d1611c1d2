/*
 * Contract for recording and querying two persisted flags: that the notification prompt was shown,
 * and that favorite-location notifications are enabled. Both queries answer through Promises.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.componentkit3.Promise

public interface AddInitialFavoriteLocationComponentInterface {
    public fun didShowNotificationPrompt()

    public fun hasShownNotificationPrompt(): Promise<Boolean, Throwable, Any?>

    public fun enabledFavoriteLocationNotifications(enabled: Boolean)

    public fun hasEnabledFavoriteLocationNotifications(): Promise<Boolean, Throwable, Any?>
}

/*
 * Stores two yes/no flags in Prefs under fixed keys: whether the notification prompt was shown,
 * and whether favorite-location notifications are enabled. Each write and each read is handed to
 * async. The readers return a Promise at once and fill it with the stored value from inside that
 * block, so callers must wait on the Promise instead of expecting a result on return.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

public class AddInitialFavoriteLocationComponent : Component(), AddInitialFavoriteLocationComponentInterface {

    private val hasShownNotificationPromptKey = "has_shown_notification_prompt_key"
    override fun didShowNotificationPrompt() {
        async {
            hasShownNotification = true
        }
    }

    override fun hasShownNotificationPrompt(): Promise<Boolean, Throwable, Any?> {
        val p = Promise<Boolean, Throwable, Any?>()

        async {
            p.returnValue(hasShownNotification)
        }

        return p
    }

    private val enabledFavoriteLocationNotificationsKey = "enabled_favorite_locations_notification_key"
    override fun enabledFavoriteLocationNotifications(enabled: Boolean) {
        async {
            enabledFavoriteLocationNotifications = enabled
        }
    }

    override fun hasEnabledFavoriteLocationNotifications(): Promise<Boolean, Throwable, Any?> {
        val p = Promise<Boolean, Throwable, Any?>()

        async {
            p.returnValue(enabledFavoriteLocationNotifications)
        }

        return p
    }

    /**
     * Reads default to false, so a flag that was never written reports false. Writes go straight
     * to Prefs, and no copy is kept in memory.
     */
    private var hasShownNotification: Boolean
        get() = Prefs.getBoolean(hasShownNotificationPromptKey, false)
        private set(value) {
            Prefs.putBoolean(hasShownNotificationPromptKey, value)
        }

    private var enabledFavoriteLocationNotifications: Boolean
        get() = Prefs.getBoolean(enabledFavoriteLocationNotificationsKey, false)
        private set(value) {
            Prefs.putBoolean(enabledFavoriteLocationNotificationsKey, value)
        }
}

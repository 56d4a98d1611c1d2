/*
 * Declares one operation that enables a notification and completes with Unit.
 */
package dk.brarono.okbilistkit.components.pages.user.favorite_locations

import dk.brarono.componentkit3.Promise

interface FavoriteLocationNotificationInformerPageComponentInterface {
    fun enabledNotification(): Promise<Unit, Exception, Any?>
}

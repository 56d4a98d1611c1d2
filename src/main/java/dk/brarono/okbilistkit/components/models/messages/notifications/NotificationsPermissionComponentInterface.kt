/*
 * Contract for asking, asynchronously through a promise, whether notifications may be shown.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

import dk.brarono.componentkit3.Promise

interface NotificationsPermissionComponentInterface {
    fun noticicationPermission(): Promise<NotificationPermission, Throwable, Any?>
}

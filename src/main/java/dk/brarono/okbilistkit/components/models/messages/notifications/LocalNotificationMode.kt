/*
 * Lists the delivery modes a notification carries; the plain three-argument deliverNotification
 * uses background.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

enum class LocalNotificationMode {
    none, always, background, inapp,
}

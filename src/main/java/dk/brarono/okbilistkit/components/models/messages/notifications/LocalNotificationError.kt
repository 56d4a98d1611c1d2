/*
 * Lists the errors a delivery can fail with, each a singleton object so callers can match it by
 * identity.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

sealed class LocalNotificationError: Exception() {
    object scheduleError: LocalNotificationError()
    object presenterNotAvailable: LocalNotificationError()
}

/*
 * The two outcomes of a notification permission check; only a refusal carries a reason.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

sealed class NotificationPermission {
    object allowed : NotificationPermission()
    data class notAllowed(val reason: String) : NotificationPermission()
}

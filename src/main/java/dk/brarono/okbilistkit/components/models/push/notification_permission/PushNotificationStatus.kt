package dk.brarono.okbilistkit.components.models.push.notification_permission

/**
 * Enum for push notification permissions values.
 */
enum class PushNotificationStatus {
    NoAction,
    NotDefined,
    Granted,
    Denied,
    Disabled
}

/*
 * Callback for push notification status changes; being a fun interface, it accepts a lambda.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission

fun interface PushPermissionStatusListener {
    fun onPushPermissionStatusChanged(status: PushNotificationStatus)
}

/*
 * Names the contexts push permission is requested from; key() maps Parking and Messages to cache
 * entries and Settings to null.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission

enum class PushPermissionVariant {
    Settings,
    Messages,
    Parking;

    fun key(): PushPermissionCacheDataType? =
        when (this) {
            Parking -> PushPermissionCacheDataType.Parking
            Messages -> PushPermissionCacheDataType.Messages
            else -> null
        }
}

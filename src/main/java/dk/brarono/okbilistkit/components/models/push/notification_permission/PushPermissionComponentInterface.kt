/*
 * Defines the notification-permission contract: one-time configuration, delayed requests by
 * variant, status queries, a listener, the app dialog and a settings shortcut.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission

interface PushPermissionComponentInterface {
    // Configuration
    fun configure()

    // Permissions
    fun acquirePermission(variant: PushPermissionVariant, delay: Long = 0L)
    fun isPermissionGranted(): Boolean
    fun isPermissionNeverRequested(): Boolean
    fun requestSystemPermission(variant: PushPermissionVariant)
    fun setListener(listener: PushPermissionStatusListener)

    // Dialogs
    fun showOKPermissionDialog(variant: PushPermissionVariant)

    // Helpers
    fun startAppSettingsConfigActivity()
}

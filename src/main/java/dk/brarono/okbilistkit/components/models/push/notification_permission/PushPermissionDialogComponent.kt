/*
 * Shows the app's permission dialog for a variant; the callback receives acceptance.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission

interface PushPermissionDialogComponent {
    // Permissions
    fun acquireUserPushPermission(variant: PushPermissionVariant, result: (Boolean) -> Unit)
}

package dk.brarono.okbilistkit.components.models.messages

/**
 * Whether the user has allowed messages, or must first give consent. An allowed that comes from a
 * new consent decision carries whether push permission should be asked for next.
 */
sealed class MessagePermission {
    data class allowed(val requestPushPermissions: Boolean = false) : MessagePermission()
    object consentRequired : MessagePermission()
}

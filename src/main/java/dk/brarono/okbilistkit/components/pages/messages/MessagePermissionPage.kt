/*
 * Page-level permission state: either messages are allowed, or consent is needed along with an
 * explanation text and a link.
 */
package dk.brarono.okbilistkit.components.pages.messages

sealed class MessagePermissionPage {
    data class consentRequired(
        val reason: String,
        val reasonLinkURL: String
    ) : MessagePermissionPage()
    object allowed : MessagePermissionPage()
}

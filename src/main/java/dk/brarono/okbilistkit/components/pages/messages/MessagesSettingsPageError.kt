/*
 * Error type for loading the settings page; unknown is its single case.
 */
package dk.brarono.okbilistkit.components.pages.messages

sealed class MessagesSettingsPageError: Exception() {
    object unknown: MessagesSettingsPageError()
}

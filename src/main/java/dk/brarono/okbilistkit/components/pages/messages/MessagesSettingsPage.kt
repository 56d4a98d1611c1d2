/*
 * Settings-page model carrying the current message permission.
 */
package dk.brarono.okbilistkit.components.pages.messages

import dk.brarono.okbilistkit.components.models.messages.MessagePermission

data class MessagesSettingsPage(val permission: MessagePermission)

/*
 * Plain, non-serializable value describing a local notification with optional subtitle and body,
 * attached short messages, a mode, and actions that may each carry a link.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

import dk.brarono.okbilistkit.entities.messages.ShortMessage

data class LocalNotification(
    val identifier: String,
    val title: String,
    val subtitle: String?,
    val body: String?,
    val shortMessages: List<ShortMessage>,
    val actions: List<Action>,
    val mode: LocalNotificationMode
) {
    data class Action(val title: String, val universalLinkURL: String?)
}

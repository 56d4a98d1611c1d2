package dk.brarono.okbilistkit.entities.messages

import java.util.Date

/**
 * isRead is declared in the class body, so equals, hashCode and copy ignore it; a copy starts over
 * as read only when steps is empty.
 */
data class OldMessage(
    val identifier: String,
    val title: String,
    val notificationTitle: String? = null,
    val subtitle: String,
    val date: Date = Date(),
    val steps: List<Step>,
    val action: Action?,
    val expiry: Date?,
    val messageNumber: Int?,
) {
    /**
     * Mark message as seen by the user.
     *
     * If value is not explicitly set, a message is considered unread when it has any steps.
     */
    var isRead: Boolean = steps.isEmpty()

    data class Step(
        val imageName: String,
        val title: String,
        val body: String,
        val videoUrl: String?
    )

    data class Action(
        val title: String,
        val url: String?
    )
}

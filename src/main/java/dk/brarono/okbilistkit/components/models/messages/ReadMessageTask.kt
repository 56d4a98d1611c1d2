/*
 * Marks a message as read. It returns early if the message is already read, is not in the current
 * list, or has no device id or successful response. The read flag is then set on the returned
 * list, or on the local list if that is empty, and saved with the new etag.
 */
package dk.brarono.okbilistkit.components.models.messages

import app.logging2.Logger2
import dk.brarono.okbilistkit.entities.messages.Message

internal suspend fun MessagesApiComponent.readMessageTask(message: Message) {

    if (message.isRead) return

    val messages = getMessages().waitForResult().valueOrNull ?: return

    // Message has copy, so it is a data class and contains compares all fields, which means a
    // stale copy counts as absent.
    if (!messages.contains(message)) return

    val deviceId = deviceIdProvider.deviceId().waitForResult().valueOrNull ?: return

    val readMessageResponse = messageRequestComponent.readMessage(
        deviceId = deviceId,
        messageId = message.messageId
    ).waitForResult()

    val readMessageError = readMessageResponse.errorOrNull
    if (readMessageError != null) {
        Logger2.autoStartLogger.log("Read message network request failed - ${readMessageError.localizedMessage}")
        return
    }

    val updatedResponse = readMessageResponse.valueOrNull ?: return

    // Make sure we have newest version
    val messagesToUse = if (updatedResponse.messages.isNotEmpty()) {
        updatedResponse.messages
    } else {
        messages
    }

    val updatedMessages = messagesToUse.map {
        if (it.messageId == message.messageId) {
            it.copy(isRead = true)
        } else {
            it
        }
    }

    handleUpdatedMessages(updatedMessages)
    persistEtag(updatedResponse.etag)
}

/*
 * Exposes handleFulfilledMessage as a suspending task and passes the message through unchanged.
 */
package dk.brarono.okbilistkit.components.models.messages

import dk.brarono.okbilistkit.entities.messages.Message

internal suspend fun MessagesApiComponent.handleFulfilledMessageTask(message: Message) {
    handleFulfilledMessage(message)
}

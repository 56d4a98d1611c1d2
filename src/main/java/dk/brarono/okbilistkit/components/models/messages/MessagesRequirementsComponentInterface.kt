/*
 * Contract for a component that takes messages and emits each one through response once its
 * requirement is met.
 */
package dk.brarono.okbilistkit.components.models.messages

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.messages.Message

interface MessagesRequirementsComponentInterface {
    var response: Promise<Message, Throwable, Message>
    fun updateMessagesToRequiringFulfillment(messages: List<Message>)
}

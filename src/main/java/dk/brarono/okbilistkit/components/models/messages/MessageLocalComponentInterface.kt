package dk.brarono.okbilistkit.components.models.messages

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationMode
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.messages.ShortMessage
import dk.brarono.okbilistkit.entities.state.MessagesComponentState

/**
 * The messages kept on the device (added by the app itself, not fetched from the message API).
 * It is observable. The members it shares with [MessagesApiComponentInterface] have the same form
 * there, so that one component can serve both.
 */
interface MessageLocalComponentInterface {

    fun addMessage(message: Message): Promise<Unit, Throwable, Any?>

    /**
     * Adds the message and, unless [notificationMode] is none, shows it as a local notification.
     */
    fun addMessage(message: Message, notificationMode: LocalNotificationMode): Promise<Unit, Throwable, Any?>

    fun addMessages(messages: List<Message>): Promise<Unit, Throwable, Any?>

    fun addMessages(
        messages: List<Message>,
        shortMessages: List<ShortMessage>,
        title: String?,
        subtitle: String?,
        notificationMode: LocalNotificationMode,
    ): Promise<Unit, Throwable, Any?>

    fun addConsumerOnboardingMessage()

    fun readMessage(message: Message)

    fun readAllMessages()

    fun removeMessageWithIdentifier(identifier: String)

    fun removeAllMessages()

    fun getState(): Promise<MessagesComponentState, Throwable, Any?>

    fun messages(): Promise<List<Message>, Throwable, Any?>

    fun message(number: Int): Promise<Message, Throwable, Any?>

    fun messageWithIdentifier(identifier: String): Promise<Message, Throwable, Any?>

    /**
     * Notified with the current messages, and again on every change, while [observerKey] is held.
     */
    fun messages(observerKey: ObserverKey): Promise<List<Message>, Throwable, List<Message>>

    /**
     * Notified with the current state, and again on every change.
     */
    fun observeState(observerKey: ObserverKey): Promise<MessagesComponentState, Throwable, MessagesComponentState>

    val notificationComponent: LocalNotificationComponentInterface
}

package dk.brarono.okbilistkit.components.models.messages

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserMessagesRefreshServiceProviderInterface
import dk.brarono.okbilistkit.entities.messages.Message

/**
 * The [MessagesApiComponentInterface] keeps track of messages from API. It is observable.
 */
interface MessagesApiComponentInterface : UserMessagesRefreshServiceProviderInterface {

    /**
     * This is the general state of the component.
     */
    val state: Promise<MessagesApiState?, Throwable, Any?>

    /**
     * Marks that a message has been read.
     */
    fun readMessage(message: Message?)

    /**
     * Unlike the observing overload, this result list type is nullable.
     */
    fun messages(): Promise<List<Message>?, Throwable, Any?>

    /**
     * The observing variant, registered under observerKey; its list type is non-null.
     */
    fun messages(observerKey: ObserverKey): Promise<List<Message>, Throwable, Any?>

    /**
     * The observing counterpart of state, registered under observerKey.
     */
    fun observeState(observerKey: ObserverKey): Promise<MessagesApiState?, Throwable, Any?>

    fun message(number: Int): Promise<Message?, Throwable, Any?>

    fun messageWithIdentifier(identifier: String): Promise<Message?, Throwable, Any?>

    fun readAllMessages()

    /** Checks the message API for new messages. */
    fun checkForNewAPIMessages(clearETag: Boolean = false)

    val notificationComponent: LocalNotificationComponentInterface
}

package dk.brarono.okbilistkit.components.models.messages

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserMessagesRefreshServiceProviderInterface
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.state.MessagesComponentState as MessagesApiState

/**
 * The [MessagesApiComponentInterface] keeps track of messages from API. It is observable.
 */
interface MessagesApiComponentInterface : UserMessagesRefreshServiceProviderInterface {

    /**
     * This is the general state of the component.
     */
    fun getState(): Promise<MessagesApiState, Throwable, Any?>

    /**
     * Marks that a message has been read.
     */
    fun readMessage(message: Message)

    fun messages(): Promise<List<Message>, Throwable, Any?>

    /**
     * The observing variant, registered under observerKey.
     */
    fun messages(observerKey: ObserverKey): Promise<List<Message>, Throwable, List<Message>>

    /**
     * The observing counterpart of getState, registered under observerKey.
     */
    fun observeState(observerKey: ObserverKey): Promise<MessagesApiState, Throwable, MessagesApiState>

    fun message(number: Int): Promise<Message, Throwable, Any?>

    fun messageWithIdentifier(identifier: String): Promise<Message, Throwable, Any?>

    fun readAllMessages()

    /** Checks the message API for new messages. */
    fun checkForNewAPIMessages(clearETag: Boolean = false)

    val notificationComponent: LocalNotificationComponentInterface
}

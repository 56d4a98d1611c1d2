/*
 * Keeps the app's message list and a MessagesComponentState in memory, restores both from disk
 * caches when constructed, and writes each back after every change. Mutations run inside async
 * blocks and finish through setUpdatedMessages or setUpdatedState, which persist the data and push
 * the new value to observers. Message observers are held per ObserverKey in a weak map, while
 * every state observer receives the same promise. Adding messages merges them by messageId with
 * the stored ones, records the ids of unseen ones in state.newMessageIds and can pass them to the
 * notification component; reading or removing messages takes ids back out of that list.
 */
package dk.brarono.okbilistkit.components.models.messages

import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import app.common.ObserverKey
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationMode
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.messages.ShortMessage
import dk.brarono.okbilistkit.entities.state.MessagesComponentState
import app.logging2.Logger2
import java.util.ArrayList
import java.util.Date
import java.util.WeakHashMap

class MessagesLocalComponent(
    private val serializationComponent: SerializationComponentInterface,
    private val cacheComponent: DiskPersistenceInterface,
    override val notificationComponent: LocalNotificationComponentInterface,
    private val messagesCacheComponent: MessagesCacheComponent
) : Component(), MessageLocalComponentInterface {

    /**
     * Keys are held weakly, so an observer's promise stays registered only while its ObserverKey
     * is strongly referenced elsewhere; registering the same key again replaces the earlier
     * promise.
     */
    private val observers: WeakHashMap<ObserverKey, Promise<List<Message>, Throwable, List<Message>>> = WeakHashMap()
    /**
     * Single long-lived promise returned by every observeState call and re-notified on each state
     * change.
     */
    private val stateResponse: Promise<MessagesComponentState, Throwable, MessagesComponentState> = Promise()

    private val messagesCacheKey = "MessagesCacheKey_v1"
    private val stateCacheKey = "StateCacheKey_v1"

    /**
     * Kept newest-first by date after every add; replaced with a new list by addMessages and
     * removeAllMessages.
     */
    private var allMessages: ArrayList<Message> = ArrayList()
    private var state = MessagesComponentState()

    /**
     * Both loads only schedule async work, so calls made right after construction may see an empty
     * list and a default state.
     */
    init {
        loadMessages()
        loadState()
    }

    // Setters

    override fun addMessage(message: Message, notificationMode: LocalNotificationMode): Promise<Unit, Throwable, Any?> {
        // Uses the message's own title and subtitle, so a notification goes out only if both are
        // non-null and the mode is not none.
        return addMessages(
            messages = arrayListOf(message),
            shortMessages = emptyList(),
            title = message.title,
            subtitle = message.subtitle,
            notificationMode = notificationMode
        )
    }

    override fun addMessage(message: Message): Promise<Unit, Throwable, Any?> {
        // With LocalNotificationMode.none, addMessages resolves without calling the notification
        // component.
        return addMessage(message, LocalNotificationMode.none)
    }

    override fun addMessages(messages: List<Message>): Promise<Unit, Throwable, Any?> {
        return addMessages(
            messages = messages,
            shortMessages = emptyList(),
            title = null,
            subtitle = null,
            notificationMode = LocalNotificationMode.none
        )
    }

    override fun addMessages(
        messages: List<Message>,
        shortMessages: List<ShortMessage>,
        title: String?,
        subtitle: String?,
        notificationMode: LocalNotificationMode
    ): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        // The returned promise resolves with Unit only when this block ends, after any
        // notification result has been handled.
        async {
            Logger2.log("adding message")

            // Combine messages
            val combinedMessages = allMessages.map { item ->
                val message = messages.find { it.messageId == item.messageId }
                // An incoming message with a stored messageId replaces the stored one but inherits
                // its isRead flag, so re-sending a message does not mark it unread again. Example:
                // stored [A(id1, read), B(id2)] and incoming [A'(id1), C(id3)] give combined
                // [A'(read), B].
                if (message != null) {
                    message.isRead = item.isRead
                    message
                } else {
                    item
                }
            }
            // Replaced entries are the incoming instances themselves, so only messages with no
            // stored match remain; in the example above this is [C].
            val newMessages = messages.filter { !combinedMessages.contains(it) }

            // Prepend new messages
            val appendedMessages = ArrayList(newMessages)
            // New messages come first, giving [C, A', B] before the date sort reorders them.
            appendedMessages.addAll(combinedMessages)
            allMessages = appendedMessages

            // The sort runs by date descending, so the newest message ends up at index 0.
            if (allMessages.size > 1) {
                // Newest first
                allMessages.sortByDescending { it.date }
            }

            setUpdatedMessages()

            // Track ids of newly added messages
            if (newMessages.isNotEmpty()) {
                // A copy is extended and assigned back, so state.newMessageIds is replaced rather
                // than modified in place.
                val ids = ArrayList(state.newMessageIds)
                ids.addAll(newMessages.map { it.messageId })
                state.newMessageIds = ids
                setUpdatedState()
            }

            // Deliver notifications from messages
            if (title == null || subtitle == null || notificationMode == LocalNotificationMode.none) {
                promise.returnValue(Unit)
                return@async

            }

            // Blocks until the notification component reports whether it displayed anything; a
            // false result marks each of these messages read, while a failed result (null) leaves
            // them unread.
            notifyMessages(messages, shortMessages, title, subtitle, notificationMode)
                .waitForResult()
                .valueOrNull?.let { displayed ->
                    if (!displayed) {
                        // If the notifications won't show as local notification we are adding them to the read messages
                        messages.forEach { message -> readMessage(message) }
                    }
                }

            promise.returnValue(Unit)
        }

        return promise
    }

    /**
     * The message object passed in is itself flagged read; nothing changes if it is absent from
     * the list or already read.
     */
    override fun readMessage(message: Message) {
        async {
            if (!allMessages.contains(message)) return@async

            // If the message has already been read we just return
            if (message.isRead) return@async

            message.isRead = true

            // Update allMessages
            val index = allMessages.indexOfFirst { it.messageId == message.messageId }
            // Swaps in the caller's instance at the entry with the same messageId, then persists
            // and notifies message observers.
            if (index != -1) {
                allMessages[index] = message
                setUpdatedMessages()
            }

            // Remove message from newMessageIds
            state.newMessageIds = ArrayList(state.newMessageIds.filter { it != message.messageId })
            // The id is removed from newMessageIds and the state is saved even when no list entry
            // matched by messageId.
            setUpdatedState()
        }
    }

    override fun readAllMessages() {
        async {
            // Only the new-message ids are cleared; each stored message keeps its isRead flag.
            state.newMessageIds = ArrayList()
            setUpdatedState()
        }
    }

    override fun removeMessageWithIdentifier(identifier: String) {
        async {
            // Refers to the same list as allMessages, so the removal below changes the stored list
            // in place.
            val appendedMessages = allMessages
            // Unknown identifiers end the block without touching messages or state.
            val message = allMessages.firstOrNull { it.messageId == identifier } ?: return@async
            appendedMessages.removeAt(appendedMessages.indexOf(message))
            allMessages = appendedMessages
            state.newMessageIds = ArrayList(state.newMessageIds.filter { it != identifier })
            setUpdatedState()

            // Set updated messages
            setUpdatedMessages()
            // setUpdatedMessages has already started a persist, so this schedules a second write
            // of the same list.
            persistMessages()
        }
    }

    override fun removeAllMessages() {
        async {
            // state.newMessageIds is cleared along with the messages.
            this.allMessages = ArrayList()
            setUpdatedMessages()
            state.newMessageIds = ArrayList()
            setUpdatedState()
        }
    }

    // Getters

    override fun getState(): Promise<MessagesComponentState, Throwable, Any?> {
        // Resolves with the live state object, not a copy.
        return promiseAsync {
            success(state)
        }
    }

    override fun messages(): Promise<List<Message>, Throwable, Any?> {
        return promiseAsync {
            success(allMessages)
        }
    }

    override fun message(number: Int): Promise<Message, Throwable, Any?> {
        return promiseAsync {
            // Looks up by messageNumber; when several share a number, the first in newest-first
            // order is returned, and no match fails with messageNotFound.
            val message = allMessages.firstOrNull { it.messageNumber == number }
            if (message == null) {
                return@promiseAsync error(MessagesLocalComponentError.messageNotFound)
            }

            success(message)
        }
    }

    override fun messageWithIdentifier(identifier: String): Promise<Message, Throwable, Any?> {
        return promiseAsync {
            // Same lookup by messageId; a missing id fails with messageNotFound.
            val message = allMessages.firstOrNull { it.messageId == identifier }
            if (message == null) {
                return@promiseAsync error(MessagesLocalComponentError.messageNotFound)
            }

            success(message)
        }
    }

    override fun addConsumerOnboardingMessage() {
        async {
            notificationComponent.deliverConsumerOnboardingMessage()
        }
    }

    // Observeables

    override fun messages(observerKey: ObserverKey): Promise<List<Message>, Throwable, List<Message>> {
        // Each call gets its own promise, which receives the current list at once and every later
        // list through notifyObservers.
        val promise: Promise<List<Message>, Throwable, List<Message>> = Promise()

        async {
            promise.notify(allMessages)
            observers[observerKey] = promise
        }

        return promise
    }

    /**
     * The key is not stored; the call only re-sends the current state on the shared promise.
     */
    override fun observeState(observerKey: ObserverKey): Promise<MessagesComponentState, Throwable, MessagesComponentState> {
        async {
            stateResponse.notify(state)
        }

        return stateResponse
    }

    // Private

    private fun loadMessages() {
        async {
            // Messages are read through messagesCacheComponent under messagesCacheKey, while
            // persistMessages writes through cacheComponent.
            val data = messagesCacheComponent.retrieveData(messagesCacheKey, AppContext.get())
            val messages = data.waitForResult().valueOrNull
            if (messages != null) {

                // Deserialize data
                val deserializedData = serializationComponent.deserialize(messages, Array<Message>::class.java).waitForResult().valueOrNull
                if (deserializedData != null) {
                    val sortedMessages = ArrayList<Message>()
                    sortedMessages.addAll(deserializedData)
                    // Sorted newest-first by the value md_2.d yields for each date; a message for
                    // which it yields null sorts after all others.
                    if (sortedMessages.count() > 1) {
                        // Sort loaded messages
                        sortedMessages.sortByDescending { md_2.d(it.date)?.time }
                    }

                    // Remove expired messages
                    val date = Date()
                    // Messages without an expiry are kept; the rest must expire strictly after the
                    // current moment to survive.
                    val filteredMessages = sortedMessages.filter { it.expiry?.after(date) ?: true }

                    // Update allMessages
                    this.allMessages.addAll(filteredMessages)

                    // If we filtered anything, we save the new list
                    if (sortedMessages.size != filteredMessages.size) {
                        // The trimmed list is written back only when at least one expired message
                        // was dropped.
                        setUpdatedMessages()
                    }

                    // Remove old messages
                    removeLegacyMessages()
                }
            }
        }
    }

    private fun loadState() {
        async {
            val data = cacheComponent.retrieveData(stateCacheKey)
            val result = data.waitForResult().valueOrNull
            if (result != null) {

                // Deserialize data
                val deserializedData = serializationComponent.deserialize(result, MessagesComponentState::class.java).waitForResult().valueOrNull
                // A state that cannot be read or deserialized leaves the default
                // MessagesComponentState in place.
                if (deserializedData != null) {

                    // Set new state
                    state = deserializedData
                }
            }
        }
    }

    private fun notifyMessages(
        messages: List<Message>,
        shortMessages: List<ShortMessage>,
        title: String,
        subtitle: String,
        notificationMode: LocalNotificationMode,
    ) = notificationComponent.deliverNotificationFromMessages(messages, shortMessages, title, subtitle, notificationMode)

    private fun notifyObservers() {
        async {
            // Every registered observer receives the same list instance.
            this.observers.values.forEach { it.notify(allMessages) }
        }
    }

    private fun notifyStateObservers() {
        async {
            stateResponse.notify(state)
        }
    }

    private fun persistMessages(): Promise<Boolean, MessagesLocalComponentError, Void> {
        return promiseAsync {

            // Serialize data
            val serializedMessages = serializationComponent.serialize(this@MessagesLocalComponent.allMessages).waitForResult().valueOrNull
            if (serializedMessages == null) {
                return@promiseAsync error(MessagesLocalComponentError.unableToPersistMessages)
            }

            // Persist data
            val key = cacheComponent.persist(serializedMessages, messagesCacheKey).waitForResult().valueOrNull
            if (key != null) {
                success(key)
            } else {
                error(MessagesLocalComponentError.unableToPersistMessages)
            }
        }
    }

    private fun persistState(): Promise<Boolean, MessagesLocalComponentError, Void> {
        return promiseAsync {

            // Serialize data
            val serializedState = serializationComponent.serialize(state).waitForResult().valueOrNull
            if (serializedState == null) {
                return@promiseAsync error(MessagesLocalComponentError.unableToPersistState)
            }

            // Persist data
            val key = cacheComponent.persist(serializedState, stateCacheKey).waitForResult().valueOrNull
            if (key != null) {
                success(key)
            } else {
                error(MessagesLocalComponentError.unableToPersistState)
            }
        }
    }

    private fun removeLegacyMessages() {
        // Runs after each successful load, so this identifier never survives a restart.
        this.removeMessageWithIdentifier("consumer-payment-methods-message")
    }

    private fun setUpdatedMessages() {
        // The write is started but not awaited, so observers may be notified before it completes.
        persistMessages()
        notifyObservers()
    }

    private fun setUpdatedState() {
        persistState()
        notifyStateObservers()
    }
}

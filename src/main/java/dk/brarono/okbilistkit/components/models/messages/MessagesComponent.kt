/*
 * Merges messages and message state from a local source and an API source into one view, and fans
 * changes out to registered observers. When constructed, it subscribes to both sources' message
 * lists and states. On each change from one source, it fetches the other source's current value,
 * combines the two, and notifies every observer held in two weak maps. The merged message list is
 * cached in allMessages, so the plain messages() call can return it without querying either
 * source. Writes and deletions go to the local source only, and the API source handles refreshes
 * and invalidation.
 */
package dk.brarono.okbilistkit.components.models.messages

import androidx.compose.runtime.internal.StabilityInferred
import app.action.EventDispatcher
import app.action.ReadMessage
import app.common.ObserverKey
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationMode
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.messages.ShortMessage
import dk.brarono.okbilistkit.entities.state.MessagesComponentState
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import java.io.IOException
import java.util.WeakHashMap

@StabilityInferred(parameters = 0)
class MessagesComponent(
    private val messagesLocalComponent: MessageLocalComponentInterface,
    private val messagesApiComponent: MessagesApiComponentInterface,
) : Component(), MessagesComponentInterface {

    /**
     * Keyed weakly by ObserverKey, so an observer entry disappears once its key is no longer
     * strongly referenced elsewhere; callers must keep their key alive to keep receiving updates.
     */
    private val messageObservers: MutableMap<ObserverKey, Promise<List<Message>, Throwable, List<Message>>> = WeakHashMap()
    private val messageStateObservers: MutableMap<ObserverKey, Promise<MessagesComponentState, Throwable, MessagesComponentState>> = WeakHashMap()
    /**
     * Last merged and sorted list; empty until the first merge runs, and replaced (not appended
     * to) on every merge.
     */
    private var allMessages = emptyList<Message>()

    /**
     * The four subscription keys are fields so they stay reachable for as long as this component
     * does.
     */
    private val messageApiObserverKey: ObserverKey = ObserverKey()
    private val messageLocalObserverKey: ObserverKey = ObserverKey()

    private val messageApiStateObserverKey: ObserverKey = ObserverKey()
    private val messageLocalStateObserverKey: ObserverKey = ObserverKey()

    /**
     * Hold what each onNotification call returns, keeping those results referenced for the
     * component's lifetime.
     */
    private var messageApiNotifyingResponse: Any? = null
    private var messageLocalNotifyingResponse: Any? = null

    private var messageApiStateNotifyingResponse: Any? = null
    private var messageLocalStateNotifyingResponse: Any? = null

    /**
     * Runs after the property initializers above, so the keys, maps and sources exist before
     * subscriptions are made; moving this block above them would subscribe with uninitialized
     * fields.
     */
    init {
        setupObserving()
    }

    /**
     * Only newMessageIds is carried over; any other state fields start from a fresh
     * MessagesComponentState.
     */
    private fun combinedStateFrom(
            apiMessageState: MessagesComponentState,
            localMessageState: MessagesComponentState
    ): MessagesComponentState {
        val combinedState = MessagesComponentState()
        val apiMessagesIDs = apiMessageState.newMessageIds
        val localMessageIDs = localMessageState.newMessageIds

        // Local IDs come first and duplicates keep their first position, e.g. local [a, b] and api
        // [b, c] give [a, b, c].
        combinedState.newMessageIds = (localMessageIDs + apiMessagesIDs).distinct()
        return combinedState
    }

    /**
     * Duplicates are not removed, so a message present in both lists appears twice.
     */
    private fun mergeAndSort(localMessages: List<Message>, apiMessages: List<Message>): List<Message> {
        val standardOrder = localMessages.toMutableList()
        // The second argument's items are placed before the first's; because sortedByDescending is
        // stable, equal dates keep that order.
        val combinedMessages = (apiMessages.toMutableList() + standardOrder).toMutableList()
        // Newest first by the time of md_2.d(it.date); when that is null, compareValues treats it
        // as smallest, so such messages sort last.
        allMessages = combinedMessages.toList().sortedByDescending {
            md_2.d(it.date)?.time
        }
        return allMessages
    }

    private fun notifyObservers(messages: List<Message>) {
        // A snapshot of the observers is notified: a lookup in the weak map while iterating it
        // drops collected keys and breaks the iteration (ConcurrentModificationException).
        for (observer in messageObservers.values.toList()) {
            observer.notify(messages)
        }
    }

    private fun notifyStateObservers(state: MessagesComponentState) {
        for (observer in messageStateObservers.values.toList()) {
            observer.notify(state)
        }
    }

    /**
     * Each handler reacts to one source and pulls the other source's current value; if that pull
     * fails, the update is dropped and no observer is notified.
     */
    private fun setupObserving() = async {
        messageApiNotifyingResponse = messagesApiComponent.messages(messageApiObserverKey).onNotification(dispatcher) { apiMessagesNotify ->
            val localNotify = messagesLocalComponent.messages().waitForResult().valueOrNull ?: return@onNotification
            val combined = mergeAndSort(apiMessagesNotify, localNotify)
            notifyObservers(combined)
        }

        messageLocalNotifyingResponse = messagesLocalComponent.messages(messageLocalObserverKey).onNotification(dispatcher) { localMessagesNotify ->
            val apiNotify = messagesApiComponent.messages().waitForResult().valueOrNull ?: return@onNotification
            val combined = mergeAndSort(localMessagesNotify, apiNotify)
            notifyObservers(combined)
        }

        messageApiStateNotifyingResponse = messagesApiComponent.observeState(messageApiStateObserverKey).onNotification(dispatcher) { apiStateNotify ->
            val localStateNotify = messagesLocalComponent.getState().waitForResult().valueOrNull ?: return@onNotification
            val combined = combinedStateFrom(apiStateNotify, localStateNotify)
            notifyStateObservers(combined)
        }

        messageLocalStateNotifyingResponse = messagesLocalComponent.observeState(messageLocalStateObserverKey).onNotification(dispatcher) { localStateNotify ->
            val apiStateNotify = messagesApiComponent.getState().waitForResult().valueOrNull ?: return@onNotification
            val combined = combinedStateFrom(apiStateNotify, localStateNotify)
            notifyStateObservers(combined)
        }
    }

    /**
     * Fire-and-forget: nothing is returned, so callers cannot tell when or whether it finished.
     */
    override fun addConsumerOnboardingMessage() {
        async {
            messagesLocalComponent.addConsumerOnboardingMessage()
        }
    }

    /**
     * The local source's result, including its failure, is passed through as this promise's
     * result.
     */
    override fun addMessage(message: Message): Promise<Unit, Throwable, Any?>  {
        return promiseAsync {
            return@promiseAsync messagesLocalComponent.addMessage(message).waitForResult()
        }
    }

    override fun addMessage(message: Message, notificationMode: LocalNotificationMode): Promise<Unit, Throwable, Any?>  {
        return promiseAsync {
            return@promiseAsync messagesLocalComponent.addMessage(message, notificationMode).waitForResult()
        }
    }

    override fun addMessages(messages: List<Message>): Promise<Unit, Throwable, Any?>  {
        return promiseAsync {
            return@promiseAsync messagesLocalComponent.addMessages(messages).waitForResult()
        }
    }

    override fun addMessages(
        messages: List<Message>,
        shortMessages: List<ShortMessage>,
        title: String?,
        subtitle: String?,
        notificationMode: LocalNotificationMode,
    ): Promise<Unit, Throwable, Any?> {
        return promiseAsync {
            return@promiseAsync messagesLocalComponent.addMessages(
                messages,
                shortMessages,
                title,
                subtitle,
                notificationMode
            ).waitForResult()
        }
    }

    /**
     * Passes clearETag through to the API source; any new messages arrive through the API
     * subscription set up in setupObserving, not through a return value.
     */
    override fun checkForNewAPIMessages(clearETag: Boolean) {
        async {
            messagesApiComponent.checkForNewAPIMessages(clearETag)
        }
    }

    override val notificationComponent: LocalNotificationComponentInterface
        get() = messagesLocalComponent.notificationComponent

    /**
     * If either source fails or yields null, the result is still a success, with an empty default
     * state rather than an error.
     */
    override fun getState(): Promise<MessagesComponentState, Throwable, Any?>  {
        return promiseAsync {
            val apiState = messagesApiComponent.getState().waitForResult().valueOrNull
            val localState = messagesLocalComponent.getState().waitForResult().valueOrNull

            if (apiState != null && localState != null) {
                val combinedState = combinedStateFrom(apiState, localState)
                return@promiseAsync success(combinedState)
            } else {
                return@promiseAsync success(MessagesComponentState())
            }
        }
    }

    override fun invalidateAPIMessages(): Promise<Unit, Throwable, Any?>  {
        return promiseAsync {
            return@promiseAsync messagesApiComponent.invalidateAPIMessages().waitForResult()
        }
    }

    /**
     * The local source is tried first; only when it yields no value is the API source asked, and
     * the API's result or failure is returned as is.
     */
    override fun message(number: Int): Promise<Message, Throwable, Any?>  {
        return promiseAsync {
            messagesLocalComponent.message(number).waitForResult().valueOrNull?.let {
                return@promiseAsync success(it)
            }
            return@promiseAsync messagesApiComponent.message(number).waitForResult()
        }
    }

    /**
     * Same local-then-API fallback as message(number), keyed by identifier.
     */
    override fun messageWithIdentifier(identifier: String): Promise<Message, Throwable, Any?>  {
        return promiseAsync {
            messagesLocalComponent.messageWithIdentifier(identifier).waitForResult().valueOrNull?.let {
                return@promiseAsync success(it)
            }
            return@promiseAsync messagesApiComponent.messageWithIdentifier(identifier).waitForResult()
        }
    }

    /**
     * Returns the cached merge without querying either source, so it is empty before any merge has
     * happened.
     */
    override fun messages(): Promise<List<Message>, Throwable, Any?>  {
        return promiseAsync {
            return@promiseAsync success(allMessages)
        }
    }

    /**
     * The promise is returned before the async block registers it, so the first value arrives
     * through notify, not as a result.
     */
    override fun messages(observerKey: ObserverKey): Promise<List<Message>, Throwable, List<Message>> {
        val observerPromise = Promise<List<Message>, Throwable, List<Message>>()

        async {
            // Reusing a key replaces the previous observer for that key.
            messageObservers[observerKey] = observerPromise

            val apiMessages = messagesApiComponent.messages().waitForResult().valueOrNull
            val localMessages = messagesLocalComponent.messages().waitForResult().valueOrNull

            // If either source fails, the observer gets an empty list as its first value.
            if (apiMessages != null && localMessages != null) {
                val combined = mergeAndSort(apiMessages, localMessages)
                observerPromise.notify(combined)
            } else {
                observerPromise.notify(emptyList())
            }
        }

        return observerPromise
    }

    override fun observeState(observerKey: ObserverKey): Promise<MessagesComponentState, Throwable, MessagesComponentState> {
        val observerPromise = Promise<MessagesComponentState, Throwable, MessagesComponentState>()

        async {
            messageStateObservers[observerKey] = observerPromise

            val apiState = messagesApiComponent.getState().waitForResult().valueOrNull
            val localState = messagesLocalComponent.getState().waitForResult().valueOrNull

            // Unlike messages(observerKey), a failure here sends no initial value; the observer
            // waits for the next state change.
            if (apiState != null && localState != null) {
                val combinedState = combinedStateFrom(apiState, localState)
                observerPromise.notify(combinedState)
            }
        }

        return observerPromise
    }

    /**
     * Local is marked first, then API; both run inside the same async block in that order.
     */
    override fun readAllMessages() {
        async {
            messagesLocalComponent.readAllMessages()
            messagesApiComponent.readAllMessages()
        }
    }

    override fun readMessage(message: Message) {
        async {
            messagesLocalComponent.readMessage(message)
            messagesApiComponent.readMessage(message)

            // An analytics event with the message's title, subtitle and ID is sent after both
            // sources have been told.
            EventDispatcher.instance.sendEvent(
                    event = AnalyticsTracker.Event.message(
                            ReadMessage(
                                    message.title,
                                    message.subtitle,
                                    message.messageId
                            )
                    )
            )
        }
    }

    /**
     * Only the local source is cleared; API messages remain, and they reappear in the merged list
     * on the next merge.
     */
    override fun removeAllMessages() {
        async {
            messagesLocalComponent.removeAllMessages()
        }
    }

    override fun removeMessageWithIdentifier(identifier: String) {
        async {
            messagesLocalComponent.removeMessageWithIdentifier(identifier)
        }
    }
}

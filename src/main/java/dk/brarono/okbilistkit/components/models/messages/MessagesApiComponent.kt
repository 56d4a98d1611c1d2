/*
 * Keeps a local copy of API messages and the state derived from them: ids flagged as new, ids
 * already seen, and ids whose local notification was already shown. Each of these is persisted
 * under its own disk-cache key, with the ETag kept in Prefs. A new message list flows through
 * handleUpdatedMessages, where it is persisted, held in memory, scanned for unseen ids, turned
 * into local notifications and pushed to observers, and its non-showable messages are handed to
 * the requirements component. That component's fulfilment notifications come back through
 * handleFulfilledMessage into the same path. Observers are held per ObserverKey in weak maps and
 * are sent only showable messages or copies of the state.
 */
package dk.brarono.okbilistkit.components.models.messages

import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.Prefs
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationMode
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.messages.ShortMessage
import dk.brarono.okbilistkit.entities.state.MessagesComponentState
import dk.brarono.okdevicekit.model.messages.MessagesApiDeviceIdProviderInterface
import app.logging2.Logger2 as LogKit
import app.common.ObserverKey
import api.ApiComponent
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.WeakHashMap

/**
 * Every dependency is injected; the class creates none of its collaborators itself and only
 * combines their promises.
 */
class MessagesApiComponent(
    override val notificationComponent: LocalNotificationComponentInterface,
    internal val deviceIdProvider: MessagesApiDeviceIdProviderInterface,
    private val diskCacheComponent: DiskPersistenceInterface,
    private val serializationComponent: SerializationComponentInterface,
    internal val messageRequestComponent: MessagesRequestComponentInterface,
    private val messagesRequirementsComponent: MessagesRequirementsComponentInterface,
) : ApiComponent(), MessagesApiComponentInterface {

    /**
     * Four of these keys name disk-cache entries, while the ETag key at the next line is used with
     * Prefs; clearCache removes all five.
     */
    private val apiMessagesCacheKey = "ok_api_messages.json"
    internal val apiMessagesEtagCacheKey = "ok_messages_etag"
    private val apiMessagesStateCacheKey = "ApiMessagesStateCacheKey"
    private val apiMessagesPresentedNotificationsCacheKey = "ok_presented_notifications.json"
    private val apiMessagesIdsCacheKey = "api_messages_ids.json"
    /**
     * Assigned an empty list inside the init block's async work, so reading it before that work
     * has run throws for an uninitialized lateinit property.
     */
    internal lateinit var memoryCachedMessages: List<Message>
    private lateinit var knownMessageIds: ArrayList<String>
    private lateinit var presentedNotifications: ArrayList<String>
    private lateinit var state: MessagesComponentState
    /**
     * Holds the value returned when subscribing to the requirements component's response.
     */
    private var requirementsNotifyingResponse: Any? = null

    /**
     * Entries go away once their ObserverKey is no longer strongly reachable, so a caller must
     * keep its key alive to keep receiving updates.
     */
    private val messageObservers = WeakHashMap<ObserverKey, Promise<List<Message>, Throwable, List<Message>>>()
    private val messageStateObservers = WeakHashMap<ObserverKey, Promise<MessagesComponentState, Throwable, MessagesComponentState>>()

    private val stateResponse = Promise<MessagesComponentState, Throwable, MessagesComponentState>()

    init {
        // Defaults are assigned before the loaders run, so a missing or undecodable cache entry
        // leaves an empty but usable value, because each loader returns early on a null result.
        async {
            memoryCachedMessages = emptyList()
            presentedNotifications = arrayListOf()
            knownMessageIds = arrayListOf()
            state = MessagesComponentState()
            loadState()
            loadKnownMessageIds()
            loadPresentedNotifications()
            // Subscribing comes after the loaders are started, so a fulfilled message is handled
            // through the same lists the loaders fill.
            setupMessageRequirementFulfillmentObserving()
        }
    }

    /**
     * Remembers the ids of showable messages not seen before and marks the unread ones
     * as new in the state.
     */
    private suspend fun checkForNewMessagesIn(messages: List<Message>) {
        var updatedIdsList = false
        for (message in messages) {
            if (!message.canShow()) {
                continue
            }
            // Example: with known ids ["a"] and messages a, b (showable, unread) and c (not
            // showable), only b is added and flagged as new; c stays unrecorded and is treated as
            // new once it can show.
            if (message.messageId in knownMessageIds) {
                continue
            }
            knownMessageIds.add(message.messageId)
            updatedIdsList = true
            if (!message.isRead) {
                state.newMessageIds = state.newMessageIds + message.messageId
            }
        }

        // Nothing is written or notified unless an id was added, so passing the same list twice
        // causes no second write.
        if (updatedIdsList) {
            persistKnownMessageIds(knownMessageIds)
            setUpdatedState()
        }
    }

    /**
     * The requirements component is emptied first, then every disk entry is deleted and awaited,
     * and only after that are memory fields reset and observers sent an empty list and a default
     * state.
     */
    private suspend fun clearCache() {
        messagesRequirementsComponent.updateMessagesToRequiringFulfillment(emptyList())
        Prefs.remove(apiMessagesEtagCacheKey)
        diskCacheComponent.deleteData(apiMessagesStateCacheKey).waitForResult()
        diskCacheComponent.deleteData(apiMessagesCacheKey).waitForResult()
        diskCacheComponent.deleteData(apiMessagesIdsCacheKey).waitForResult()
        diskCacheComponent.deleteData(apiMessagesPresentedNotificationsCacheKey).waitForResult()
        state = MessagesComponentState()
        memoryCachedMessages = emptyList()
        knownMessageIds = arrayListOf()
        presentedNotifications = arrayListOf()
        notifyMessageObservers(emptyList())
        notifyStateObservers()
    }

    /**
     * Marks the location requirement as met on the cached messages that match the
     * fulfilled message, by id or by similar content, and handles the result as updated messages.
     * @param fulfilledMessage the message whose requirement was fulfilled, as provided by the messagesRequirementsComponent
     */
    suspend fun handleFulfilledMessage(fulfilledMessage: Message) {
        // A failed or empty disk read becomes an empty list, which then goes through
        // handleUpdatedMessages like any other list.
        val newMessagesWithFulfilledMessages = getMessagesFromDiskCache()
            .waitForResult()
            .valueOrNull
            .orEmpty()
            .map { message ->
                if (message.messageId == fulfilledMessage.messageId ||
                        message.isContentSimilarTo(fulfilledMessage)) {
                    // Only matching messages are copied; a message without a location requirement
                    // keeps a null requirement.
                    return@map message.copy(
                        locationRequirement = message.locationRequirement?.withRequirementWasMet(
                            message.messageId,
                            true,
                        )
                    )
                }
                message
            }

        // Handle the potential update
        handleUpdatedMessages(newMessagesWithFulfilledMessages)
    }

    /**
     * The list is persisted before anything else because handleFulfilledMessage reads the disk
     * cache, not memory, when a requirement is later fulfilled.
     */
    suspend fun handleUpdatedMessages(messages: List<Message>) {
        persistMessages(messages)
        memoryCachedMessages = messages
        // Known ids are recorded before notifications are presented, and both use the full list,
        // including messages that cannot show yet.
        checkForNewMessagesIn(messages)
        presentMessageNotifications(messages)
        notifyMessageObservers(messages)
        observeRequirementFulfillmentFor(messages)
    }

    private fun loadKnownMessageIds() = async {
        val data = diskCacheComponent.retrieveData(apiMessagesIdsCacheKey).waitForResult().valueOrNull ?: return@async
        // The spread copies the decoded array into a new ArrayList; a missing entry or failed
        // decode keeps the empty list set in init.
        knownMessageIds = arrayListOf(*serializationComponent.deserialize<Array<String>>(data, Array<String>::class.java).waitForResult().valueOrNull ?: return@async)
    }

    private fun loadPresentedNotifications() = async {
        val data = diskCacheComponent.retrieveData(apiMessagesPresentedNotificationsCacheKey).waitForResult().valueOrNull ?: return@async
        presentedNotifications = arrayListOf(*serializationComponent.deserialize<Array<String>>(data, Array<String>::class.java).waitForResult().valueOrNull ?: return@async)
    }

    private fun loadState() = async {
        val data = diskCacheComponent.retrieveData(apiMessagesStateCacheKey).waitForResult().valueOrNull ?: return@async
        // A failed decode keeps the default state assigned in init.
        state = serializationComponent.deserialize<MessagesComponentState>(data, MessagesComponentState::class.java).waitForResult().valueOrNull?.copy() ?: return@async
    }

    /**
     * Filtering happens at notify time, so observers never see messages that cannot show yet.
     */
    private fun notifyMessageObservers(messages: List<Message>) = async {
        messageObservers.values.forEach { promise ->
            promise.notify(messages.filter { it.canShow() })
        }
    }

    /**
     * Each observer gets its own copy of the state taken when this runs.
     */
    private fun notifyStateObservers() = async {
        messageStateObservers.values.forEach { promise ->
            promise.notify(state.copy())
        }
    }

    /**
     * Hands the messages that cannot be shown yet to the messagesRequirementsComponent.
     */
    fun observeRequirementFulfillmentFor(messages: List<Message>) {
        LogKit.log("[MessagesApiComponent] [observeRequirementFulfillmentFor] messages count ${messages.size}")
        // Receives every non-showable message in the given list; clearCache passes an empty list
        // instead.
        val newMessagesWithRequirement = messages.filter { !it.canShow() }
        messagesRequirementsComponent.updateMessagesToRequiringFulfillment(newMessagesWithRequirement)
    }

    fun persistEtag(etag: String?) {
        // Kept in Prefs rather than the disk cache, and removed again by clearCache.
        Prefs.putString(apiMessagesEtagCacheKey, etag)
    }

    private suspend fun persistKnownMessageIds(ids: List<String>) {
        // If serialization yields no value the method returns without writing; the result of the
        // disk write is awaited but not inspected.
        val data = serializationComponent.serialize(ids.toTypedArray()).waitForResult().valueOrNull ?: return
        diskCacheComponent.persist(data, apiMessagesIdsCacheKey).waitForResult()
    }

    private suspend fun persistMessages(messages: List<Message>) {
        val data = serializationComponent.serialize(messages.toTypedArray()).waitForResult().valueOrNull ?: return
        diskCacheComponent.persist(data, apiMessagesCacheKey).waitForResult()
    }

    private suspend fun persistNotification(notificationMessageIds: List<String>) {
        val data = serializationComponent.serialize(notificationMessageIds.toTypedArray()).waitForResult().valueOrNull ?: return
        diskCacheComponent.persist(data, apiMessagesPresentedNotificationsCacheKey).waitForResult()
    }

    /**
     * Fails with a distinct error for each step that yields no value; setUpdatedState neither
     * waits for nor reads this promise.
     */
    private fun persistState() = promiseAsync<_, _, Any?> {
        val data = serializationComponent.serialize(state.copy()).waitForResult().valueOrNull
                ?: return@promiseAsync error(MessagesLocalComponentError.unableToPersistState)
        val persistedData = diskCacheComponent.persist(data, apiMessagesStateCacheKey).waitForResult().valueOrNull
                ?: return@promiseAsync error(MessagesLocalComponentError.unableToPersistMessages)
        success(persistedData)
    }

    /**
     * Single delivery point used by the list-based presentMessageNotifications below.
     */
    private fun presentMessageNotifications(messages: List<Message>, shortMessages: List<ShortMessage>, title: String, subtitle: String?, mode: LocalNotificationMode) =
        notificationComponent.deliverNotificationFromMessages(messages, shortMessages, title, subtitle, mode)

    private fun setUpdatedState() {
        persistState()
        notifyStateObservers()
    }

    /**
     * Observes the messagesRequirementsComponent and handles each message whose
     * requirement gets fulfilled.
     */
    private fun setupMessageRequirementFulfillmentObserving() = async {
        val messageUpdatedPromise = messagesRequirementsComponent.response
        // Each notification carries one message whose requirement was fulfilled and is handled on
        // the component's dispatcher.
        requirementsNotifyingResponse = messageUpdatedPromise.onNotification(dispatcher) {
            handleFulfilledMessage(it)
        }
    }

    override fun checkForNewAPIMessages(clearETag: Boolean) {
        async {
            // Fire-and-forget: the caller gets no result or error.
            checkForNewApiMessagesTask(clearETag)
        }
    }

    override fun getState(): Promise<MessagesComponentState, Throwable, Any?> = promiseAsync {
        // Returns the live state object, unlike the observer paths, which send copies.
        success(state)
    }

    override fun invalidateAPIMessages(): Promise<Unit, Throwable, Any?> = promiseAsync {
        clearCache()
        // The reload's result is ignored, so this succeeds even when fetching fails.
        getMessages(ignoreCache = true).waitForResult()
        success(Unit)
    }

    /**
     * Example: when number 7 is not in memory, every cache is cleared and observers briefly
     * receive an empty list; messages are then refetched, and if 7 is still absent the promise
     * fails with messageNotFound.
     */
    override fun message(number: Int): Promise<Message, Throwable, Any?> = promiseAsync {
        memoryCachedMessages.firstOrNull { it.messageNumber == number }?.let {
            return@promiseAsync success(it)
        }

        // Not in memory, so reload everything and look again
        invalidateAPIMessages().waitForResult()

        memoryCachedMessages
                .firstOrNull { it.messageNumber == number }
                ?.let {
                    success(it)
                }
                ?: error(MessagesLocalComponentError.messageNotFound)
    }

    override fun messageWithIdentifier(identifier: String): Promise<Message, Throwable, Any?> = promiseAsync {
        // Unlike message(number), a miss here triggers no reload.
        memoryCachedMessages.firstOrNull { it.messageId == identifier }?.let {
            success(it)
        } ?: error(MessagesLocalComponentError.messageNotFound)
    }

    override fun messages(observerKey: ObserverKey) = Promise<List<Message>, Throwable, List<Message>>().apply {
        async {
            // The observer is registered before the first fetch, so it also receives any update
            // made while that fetch runs.
            messageObservers[observerKey] = this
            // A null fetch result sends no initial value; the returned promise only ever notifies
            // and is never completed here.
            getMessages().waitForResult().valueOrNull?.let {
                notify(it.filter { message -> message.canShow() })
            }
        }
    }

    override fun observeState(observerKey: ObserverKey) = Promise<MessagesComponentState, Throwable, MessagesComponentState>().apply {
        async {
            messageStateObservers[observerKey] = this@apply
            notify(state.copy())
        }
    }

    override fun readAllMessages() {
        async {
            // Only new-message flags are cleared; known ids are kept, so these messages are not
            // flagged as new again.
            state.newMessageIds = arrayListOf()
            setUpdatedState()
        }
    }

    override fun readMessage(message: Message) {
        async {
            // The state is updated and persisted before readMessageTask runs, so the flag is
            // cleared even if that task fails.
            state.newMessageIds = state.newMessageIds - message.messageId
            setUpdatedState()
            readMessageTask(message)
        }
    }

    internal fun getMessages(ignoreCache: Boolean = false) = promiseAsync<List<Message>?, Throwable, Any?> {
        getMessagesTask(ignoreCache)
    }

    /**
     * Builds and completes the promise before returning, so callers waiting on it never block on
     * later work.
     */
    suspend fun getMessagesFromDiskCache(): Promise<List<Message>, Exception, Void> {
        val promise = Promise<List<Message>, Exception, Void>()
        val data = diskCacheComponent.retrieveData(apiMessagesCacheKey).waitForResult()
        val cacheError = data.errorOrNull
        if (cacheError != null) {
            promise.returnError(cacheError)
            return promise
        }
        // With no cache error, the retrieved value is assumed to be present.
        when (val messages = serializationComponent.deserialize(data.valueOrNull!!, Array<Message>::class.java).waitForResult()) {
            is Result.Success -> {
                promise.returnValue(arrayListOf(*messages.value))
            }
            is Result.Error -> {
                promise.returnError(messages.error)
            }
            else -> promise.returnError(IOException(IllegalStateException()))
        }
        return promise
    }

    /**
     * Notifies the user of unread, showable messages whose notification is still valid and
     * not yet presented, saving the ids for future look-ups.
     */
    private suspend fun presentMessageNotifications(messages: List<Message>) {
        var updated = false
        for (message in messages) {
            // Ids already in presentedNotifications are skipped, so each message triggers at most
            // one notification across restarts.
            if (!message.canShow() || message.isRead || message.messageId in presentedNotifications) {
                continue
            }

            val validUntilDateString = message.notification?.validUntilDate
                    ?: continue
            // A null result skips the message without recording its id.
            val validUntilDate = md_2.d(validUntilDateString)
                    ?: continue

            when {
                // Example: a message valid until tomorrow is presented and its id recorded; one
                // whose date has passed is skipped but not recorded, so it is checked again on the
                // next update.
                Date().before(validUntilDate) -> {
                    updated = true
                    presentMessageNotifications(
                            listOf(message),
                            shortMessages = emptyList(),
                            title = message.title,
                            subtitle = message.subtitle,
                            mode = LocalNotificationMode.always
                    )
                    presentedNotifications.add(message.messageId)
                }
                else -> {

                }
            }
        }
        // Presented ids are written only when at least one notification went out.
        if (updated) {
            notifyStateObservers()
            persistNotification(presentedNotifications)
        }
    }

    override fun messages(): Promise<List<Message>, Throwable, Any?> = promiseAsync {
        getMessages().waitForResult().valueOrNull?.let {
            return@promiseAsync success(it.filter { message -> message.canShow() })
        }
        // A null fetch result is turned into an empty list rather than an error.
        success(emptyList())
    }
}

/*
 * Turns two observed streams, message permission and the message list, into UI state for the front
 * page's "For you" section. configure starts both observers with per-instance ObserverKeys inside
 * async, and on an AppUpdated launch mode asks the messages component to check for new API
 * messages. Observed values are written into two MutableStateFlows by onPermissionChanged and
 * onMessagesChanged, and combine maps each pair to Loading, RequiresPermission or Content. The
 * other public methods forward user actions to the display, messages and permission components.
 */
package shape.dk.okbil.pages.frontpage.foryou

import app.launch.AppUpdated
import app.launch.LaunchModeProvider
import app.common.ObserverKey
import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.messages.MessageDisplayComponentInterface
import dk.brarono.okbilistkit.components.models.messages.MessagePermission
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface
import dk.brarono.okbilistkit.entities.messages.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class ForYouFrontPageComponent(
    private val messagesComponent: MessagesComponentInterface,
    private val permissionComponent: MessagesPermissionComponentInterface,
    private val appLaunchComponent: LaunchModeProvider
) : Component() {

    private val messageDisplayComponent: MessageDisplayComponentInterface = AppComponentRegistry.getMessageDisplayComponent()

    private val messagesObserverKey = ObserverKey()
    private val permissionObserverKey = ObserverKey()

    /**
     * Null means no messages notification has arrived yet. onMessagesChanged always stores a
     * non-null list, so after the first notification this stays non-null.
     */
    private val messagesState = MutableStateFlow<List<Message>?>(null)
    /**
     * Null until the first permission notification, which the combine below treats as Loading.
     */
    private val messagePermissionState = MutableStateFlow<MessagePermission?>(null)

    /**
     * combine emits only once both flows have a value, and the initial nulls count as values, so
     * the first emission is Loading. Examples: allowed with null messages gives Loading, allowed
     * with an empty list gives Content(empty), and consentRequired gives RequiresPermission
     * whatever the messages are.
     */
    private val state = combine(messagesState, messagePermissionState) { messages, permission ->
            when {
                permission is MessagePermission.allowed -> {
                    messages?.let { ForYouFrontPageUiState.Content(it.mapToForYouMessages()) }
                        ?: ForYouFrontPageUiState.Loading
                }
                permission == MessagePermission.consentRequired -> {
                    ForYouFrontPageUiState.RequiresPermission
                }
                else -> {
                    ForYouFrontPageUiState.Loading
                }
            }
        }

    fun configure() : Flow<ForYouFrontPageUiState> {
        async {
            permissionComponent.observePermission(permissionObserverKey).onMainNotification(this::onPermissionChanged)
            messagesComponent.messages(messagesObserverKey).onMainNotification(this::onMessagesChanged)
            // Only an AppUpdated launch mode triggers the check. Any other value, including null,
            // does nothing.
            when (appLaunchComponent.appLaunchMode().waitForResult().valueOrNull) {
                is AppUpdated -> {
                    messagesComponent.checkForNewAPIMessages(true)
                }
                else -> Unit
            }
        }
        // The combined flow is cold, so each collector runs its own combine over the two state
        // flows.
        return state
    }

    fun displayMessage(message: Message) {
        messageDisplayComponent.displayMessage(message)
    }

    fun readAllMessages() {
        messagesComponent.readAllMessages()
    }

    fun registerConsentDecision(allowed: Boolean) {
        permissionComponent.registerConsentDecision(allowed)
    }

    private fun onPermissionChanged(permission: MessagePermission) {
        Logger2.log("Message permission updated. Updating state. $permission")
        messagePermissionState.update {
            permission
        }
    }

    private fun onMessagesChanged(messages: List<Message>?) {
        // Drops messages with no frontPageMessage and sorts the rest by ascending order. For
        // example, [A order 2, B without front page, C order 1] becomes [C, A]. A null list is
        // stored as empty, which leads to an empty Content rather than Loading.
        val orderedAndFiltered = messages
            ?.filter { it.frontPageMessage != null }
            ?.sortedBy { it.order }
        Logger2.log("Messages updated. Updating state. $orderedAndFiltered")
        messagesState.update {
            orderedAndFiltered.orEmpty()
        }
    }

    /**
     * Static forwarders that route notifications to the private handlers for a given instance.
     */
    companion object {
        /** ForYouConfigureLambda 0: the observed message permission. */
        @JvmStatic
        fun onPermissionChanged(component: ForYouFrontPageComponent, permission: MessagePermission) {
            component.onPermissionChanged(permission)
        }

        /** ForYouConfigureLambda's other kinds: the observed messages. */
        @JvmStatic
        fun onMessagesChanged(component: ForYouFrontPageComponent, messages: List<Message>?) {
            component.onMessagesChanged(messages)
        }
    }
}

/*
 * Watches the shared state from the state component and, on each update, decides which in-app
 * messages to post through the messages component. Each trigger checks its conditions against the
 * state snapshot, then records the trigger with the state component and adds the message, so later
 * updates find it already recorded. The latest snapshot is kept in state, which the two public
 * consumer onboarding entry points read from async work. Those calls therefore need at least one
 * state notification to have arrived first.
 */
package dk.brarono.okbilistkit.components.models.messages

import app.common.ObserverKey
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.StateComponentInterface
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationMode
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.state.CreditAgreementState
import dk.brarono.okbilistkit.entities.state.PushState
import dk.brarono.okbilistkit.entities.state.StateComponentState
import com.google.android.gms.internal.mlkit_vision_barcode.DateFormatter
import java.util.Date

class MessageTriggerComponent(
    private val stateComponent: StateComponentInterface,
    private val messagesComponent: MessagesComponentInterface
) : Component(),
    MessageTriggerComponentInterface {
    /**
     * Most recent snapshot from the observer; because it is lateinit, reading it before the first
     * notification throws UninitializedPropertyAccessException.
     */
    internal lateinit var state: StateComponentState

    private val observerKey = ObserverKey()

    /**
     * Passed with every coop campaign and credit agreement message; both onboarding messages are
     * added without it.
     */
    private val notificationMode = LocalNotificationMode.always

    init {
        async {
            // Notifications arrive on the component's dispatcher, and the snapshot is stored
            // before handling so the public triggers read the same state.
            stateComponent.observeState(observerKey).onNotification(dispatcher) {
                state = it
                handleState(it)
            }
        }
    }

    internal suspend fun handleState(state: StateComponentState) {
        // Nothing is triggered while the push state is still unknown.
        if (state.pushState == PushState.unknown.rawValue) {
            return
        }

        // The suspend triggers run in sequence, each waiting for its message result before the
        // next starts, and the onboarding tasks check comes last.
        triggerOngoingCoopCampaignMessageIfPossibleForState(state)
        triggerUpcomingCoopCampaignMessageIfPossibleForState(state)
        triggerUserLoginCreditAgreementMessageIfPossibleForState(state)

        triggerOnboardingTasksMessage(state)
    }

    private fun triggerOnboardingTasksMessage(state: StateComponentState) {
        // Only an appConfiguration of 1 allows any trigger in this class, and every trigger
        // repeats this check.
        if (state.appConfiguration != 1) {
            return
        }

        if (!state.isFirstAppLaunch) {
            return
        }

        if (state.showOldOnboardingFlow) {
            return
        }

        // Already triggered
        if (state.lastTriggeredOnboardingTasksMessage != null) {
            return
        }

        val message = Message.Creator.onboardingTasksMessage()

        stateComponent.triggerOnboardingTasksMessage()
        messagesComponent.addMessage(message)
    }

    private suspend fun triggerOngoingCoopCampaignMessageIfPossibleForState(
        state: StateComponentState
    ) {
        if (state.appConfiguration != 1) {
            return
        }

        if (!state.hasCoopMembership) {
            // User has no coop membership
            return
        }

        val coopCampaign = state.coopCampaign ?: return
        if (!coopCampaign.isOngoing) {
            return
        }

        val lastTriggeredOngoingCoopCampaignMessage =
            state.lastTriggeredOngoingCoopCampaignMessage
        // Example: if the message was last triggered at 09:00 today, an update at 15:00 returns
        // here, but on the next calendar day the message is posted again, so it repeats daily
        // while the campaign is ongoing.
        if (lastTriggeredOngoingCoopCampaignMessage != null &&
            DateFormatter.isSameDay(lastTriggeredOngoingCoopCampaignMessage, Date())
        ) {
            // Already triggered today
            return
        }

        Logger2.log("Trigger ongoing coop campaign message")
        val message = Message.Creator.messageForCoopCampaign(coopCampaign)

        // The trigger date is recorded before the message is added and its result awaited.
        stateComponent.triggeredOngoingCoopCampaignMessage()

        messagesComponent.addMessage(message, notificationMode).waitForResult()
    }

    private suspend fun triggerUpcomingCoopCampaignMessageIfPossibleForState(
        state: StateComponentState
    ) {
        if (state.appConfiguration != 1) {
            return
        }

        if (!state.hasCoopMembership) {
            // User has no coop membership
            return
        }

        val coopCampaign = state.coopCampaign ?: return
        if (!coopCampaign.isUpcoming) {
            return
        }

        // Keyed by campaign identifier, so each upcoming campaign is announced once, and a
        // campaign with a new identifier triggers again.
        if (state.lastTriggeredUpcomingCoopCampaignIdentifier == coopCampaign.identifier) {
            // Already triggered for this coop campaign
            return
        }

        Logger2.log("Trigger upcoming coop campaign message")
        val message = Message.Creator.messageForCoopCampaign(coopCampaign)

        stateComponent.triggeredUpcomingCoopCampaignMessageForCampaign(coopCampaign)

        messagesComponent.addMessage(message, notificationMode).waitForResult()
    }

    private suspend fun triggerUserLoginCreditAgreementMessageIfPossibleForState(
        state: StateComponentState
    ) {
        if (state.appConfiguration != 1) {
            return
        }
        val creditAgreementState = state.creditAgreementState
        if (creditAgreementState == CreditAgreementState.none.rawValue) {
            return
        }
        // Sent at most once, since any recorded trigger blocks it whichever agreement state it was
        // sent for.
        if (state.lastTriggeredConsumerUserLoginCreditAgreementMessage != null) {
            return
        }

        Logger2.log("Triggering user login credit agreement message")

        // Validated and unvalidated agreements get different messages; any other value adds
        // nothing but still falls through and records the trigger below.
        when (state.creditAgreementState) {
            CreditAgreementState.none.rawValue -> {
                return
            }

            CreditAgreementState.validated.rawValue -> {
                messagesComponent.addMessage(
                    Message.Creator.userLoginCreditAgreementMessage(),
                    notificationMode
                ).waitForResult()
            }
            CreditAgreementState.unvalidated.rawValue -> {
                messagesComponent.addMessage(
                    Message.Creator.userLoginCreditAgreementMessageNotValidated(),
                    notificationMode
                ).waitForResult()
            }
        }

        // Recorded only after the message result has been awaited, unlike the coop campaign
        // triggers, which record first.
        stateComponent.triggeredConsumerUserLoginCreditAgreementMessage()
    }

    /**
     * Marks the consumer onboarding message as triggered without adding any message, so the
     * non-silent path below later returns early.
     */
    override fun silentlyTriggerConsumerOnboardingMessageIfPossibleForState() {
        async {
            if (state.lastTriggeredConsumerNewOnboardingMessage != null) {
                return@async
            }

            Logger2.log("Trigger silently consumer onboarding message")

            stateComponent.triggeredConsumerNewOnboardingMessage()
        }
    }

    override fun triggerConsumerOnboardingMessageIfPossibleForState() {
        async {
            // Uses the last stored snapshot rather than a fresh read of the state.
            triggerConsumerOnboardingMessageIfPossibleForState(state)
        }
    }

    private fun triggerConsumerOnboardingMessageIfPossibleForState(state: StateComponentState) {
        if (state.appConfiguration != 1) {
            return
        }
        if (!state.isFirstAppLaunch) {
            return
        }
        // Both the first-launch and the normal-launch flags must be set.
        if (!state.isNormalAppLaunch) {
            return
        }
        if (state.lastTriggeredConsumerNewOnboardingMessage != null) {
            return
        }

        Logger2.log("Trigger consumer onboarding message")

        stateComponent.triggeredConsumerNewOnboardingMessage()

        messagesComponent.addConsumerOnboardingMessage()
    }
}

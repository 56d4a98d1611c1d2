/*
 * Holds whether push notifications are allowed and turns the onboarding push page's button presses
 * into analytics events plus a true or false result on a queue. The permission flag in the state
 * is read once at construction and again only when evaluatePermission runs. Pressing Allow without
 * permission starts the system request and registers a listener. Every status that listener
 * receives goes through handlePermissionStatus, which tracks the outcome and queues the result.
 * Later always queues false and Next always queues true, neither consulting the permission
 * component.
 */
package shape.dk.okbil.pages.onboarding.redesign.page4

import dk.brarono.okbilistkit.components.models.push.notification_permission.PushNotificationStatus
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionVariant
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import app.action.EventDispatcher
import app.action.OnboardingAction
import app.action.OnboardingPushAllow
import app.action.OnboardingPushDenied
import app.action.OnboardingPushGranted
import app.action.OnboardingPushSkip

import app.common.SuspendingQueue
import app.common.Tagged

import app.parking4.AppComponentRegistry

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OnboardingPushPermissionDelegate(private val permissionComponent: PushPermissionComponentInterface = AppComponentRegistry.instance.appState.pushPermissionComponent) : OnboardingPushPermissionDelegateInterface {
    /**
     * Seeds the UI state with the permission as it stands when the delegate is created.
     */
    private val _state = MutableStateFlow(OnboardingPushUiState(permissionComponent.isPermissionGranted()))
    override val state: StateFlow<OnboardingPushUiState> = _state.asStateFlow()

    private val _permissionSpecifiedEvent = SuspendingQueue<Boolean>()
    /**
     * The same queue object, exposed through the read-only Tagged type, so only this class offers
     * values.
     */
    override val permissionSpecifiedEvent: Tagged<Boolean> = _permissionSpecifiedEvent

    /**
     * Re-reads the permission into the state, keeping the other state fields through copy.
     */
    override fun evaluatePermission() {
        val permissionGranted = permissionComponent.isPermissionGranted()
        _state.update { it.copy(isPermissionGranted = permissionGranted) }
    }

    /**
     * Tracks a skip and reports false without asking the system.
     */
    override fun onLaterPressed() {
        trackOnboardingEvent(OnboardingPushSkip)
        _permissionSpecifiedEvent.offer(false)
    }

    override fun onAllowPressed() {
        trackOnboardingEvent(OnboardingPushAllow)
        // If permission is already held, no system prompt is shown and true is reported at once.
        if (permissionComponent.isPermissionGranted()) {
            _permissionSpecifiedEvent.offer(true)
        } else {
            permissionComponent.requestSystemPermission(PushPermissionVariant.Messages)
            // The listener keeps a reference to this delegate, and each status it delivers is
            // tracked and turned into a queued true or false.
            permissionComponent.setListener { status: PushNotificationStatus ->
                handlePermissionStatus(this, status)
            }
        }
    }

    /**
     * Reports true with no analytics event and no permission check.
     */
    override fun onNextPressed() {
        _permissionSpecifiedEvent.offer(true)
    }

    /**
     * Wraps the onboarding action in an Onboarding analytics event and hands it to the dispatcher.
     */
    private fun trackOnboardingEvent(onboardingAction: OnboardingAction) {
        val eventDispatcher = EventDispatcher
        eventDispatcher.sendEvent(AnalyticsTracker.Event.Onboarding(onboardingAction))
    }

    companion object {
        /**
         * The system prompt's answer. Every status except Granted, including NoAction, is tracked
         * as denied and reports false.
         */
        @JvmStatic
        fun handlePermissionStatus(delegate: OnboardingPushPermissionDelegate, status: PushNotificationStatus) {
            when (status) {
                PushNotificationStatus.NoAction,
                PushNotificationStatus.NotDefined,
                PushNotificationStatus.Denied,
                PushNotificationStatus.Disabled -> {
                    delegate.trackOnboardingEvent(OnboardingPushDenied)
                    delegate._permissionSpecifiedEvent.offer(false)
                }

                PushNotificationStatus.Granted -> {
                    delegate.trackOnboardingEvent(OnboardingPushGranted)
                    delegate._permissionSpecifiedEvent.offer(true)
                }
            }
        }
    }
}

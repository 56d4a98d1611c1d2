/*
 * Backs the marketing-permission onboarding page. It exposes a StateFlow of
 * OnboardingMarketingUiState that the screen collects. The allow and later actions track
 * analytics, record a consent decision with the messages permission component and report the
 * outcome through onPermissionSpecified. It also implements DaldaTraItem, so the card host calls
 * into it on resume, on dialog-state changes and on back presses. Permission status is read once
 * at construction and again only when evaluatePermission is called.
 */
package shape.dk.okbil.pages.onboarding.redesign.page3

import dialogs.CardItemState
import androidx.databinding.ObservableBoolean
import app.action.ConsentAllowAction
import app.action.ConsentLaterAction
import app.action.EventDispatcher
import app.action.OnboardingAction
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationId
import dialogs.SoftKeyboardHider
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OnboardingMarketingVM(
    private val messagesPermissionComponent: MessagesPermissionComponentInterface,
    private val onPermissionSpecified: (Boolean) -> Unit,
    val onBackPressed: () -> Unit,
    private val isBackAllowed: Boolean,
) : DaldaTraItem {

    /**
     * The initial state captures the permission status and the back flag at construction time.
     */
    private val _state =
        MutableStateFlow(OnboardingMarketingUiState(messagesPermissionComponent.isPermissionGranted(),isBackAllowed))
    val state = _state.asStateFlow()

    /**
     * Header state starts at its defaults and this class never changes it.
     */
    override val daldaTraHeaderStateFlow = MutableStateFlow(DaldaTraHeaderState())

    override val navigationIdentifier = NavigationId

    private var cardVisibility: ObservableBoolean? = null

    private fun trackOnboardingEvent(action: OnboardingAction) {
        EventDispatcher
            .sendEvent(AnalyticsTracker.Event.Onboarding(action))
    }

    private fun trackScreenVisit() {
        EventDispatcher
            .showScreen(AnalyticsTracker.Screen.onboardingMarketingPermission)
    }

    /**
     * Re-reads the permission status and updates only that field, so showBackButton keeps its
     * value.
     */
    fun evaluatePermission() {
        val permissionGranted = messagesPermissionComponent.isPermissionGranted()
        _state.update {
            it.copy(isPermissionGranted = permissionGranted)
        }
    }

    /**
     * Tracks the allow action, passes true and false to registerConsentDecision, then reports
     * true.
     */
    fun onAllowPressed() {
        trackOnboardingEvent(ConsentAllowAction)
        messagesPermissionComponent.registerConsentDecision(true, false)
        onPermissionSpecified(true)
    }

    /**
     * Reports true without tracking an event or registering a decision.
     */
    fun onNextPressed() {
        onPermissionSpecified(true)
    }

    /**
     * Tracks the later action, stores a false decision, then reports false.
     */
    fun onLaterPressed() {
        trackOnboardingEvent(ConsentLaterAction)
        messagesPermissionComponent.registerConsentDecision(false)
        onPermissionSpecified(false)
    }

    override fun onDialogState(dialogState: DialogState) {

    }

    /**
     * Logs a screen view on every resume of the card; the arguments are not read.
     */
    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?,
    ) {

        trackScreenVisit()
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        cardVisibility = isCardVisible
    }

    /**
     * Calls onBackPressed only when back is allowed, and returns true in both cases.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        if(isBackAllowed) onBackPressed()
        return true
    }

    override fun closeMode(): CloseMode = CloseMode.CLOSE
    override fun isDraggable(): Boolean? = null
    override fun isCardItemIntermediate(): Boolean = false
    override fun isFinishing(): Boolean? = null
}

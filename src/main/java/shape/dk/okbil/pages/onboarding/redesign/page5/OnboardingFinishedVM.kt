/*
 * Backs the final onboarding card as a DaldaTraItem, reporting analytics and handing completion
 * and back navigation to callbacks supplied by its creator. The done button logs, sends an
 * OnboardingFinish event and then calls onFinalized, while the confetti button only sends an
 * OnboardingPressConfetti event. Each card resume reports the finished screen visit, and back
 * presses are passed to onBackPressed.
 */
package shape.dk.okbil.pages.onboarding.redesign.page5

import androidx.databinding.ObservableBoolean
import app.action.EventDispatcher
import app.action.OnboardingAction
import app.action.OnboardingFinish
import app.action.OnboardingPressConfetti
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.FinishedNavigationIdentifier
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Prefixes this file's log lines so they can be told apart from other output.
 */
private const val TAG = "OnboardingFinishedVM"

class OnboardingFinishedVM(
    private val onFinalized: () -> Unit,
    private val onBackPressed: () -> Unit
) : DaldaTraItem {

    private var cardVisibility: ObservableBoolean? = null

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState())
    override val navigationIdentifier: FinishedNavigationIdentifier = FinishedNavigationIdentifier

    /**
     * The finish event is sent before onFinalized is invoked, so tracking happens ahead of
     * whatever the callback does.
     */
    fun onDismissSelected() {
        Logger2.log("[$TAG] Calling finalize")
        trackOnboardingEvent(OnboardingFinish)
        onFinalized()
    }

    fun onConfettiPressed() {
        trackOnboardingEvent(OnboardingPressConfetti)
    }

    /**
     * Returns true after calling onBackPressed, so the host does not treat the back press as
     * unhandled by this item.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        onBackPressed()
        return true
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        cardVisibility = isCardVisible
    }

    override fun closeMode(): CloseMode = CloseMode.CLOSE

    /**
     * All three arguments are ignored; resuming the card only records the finished screen visit.
     */
    override fun onCardItemResume(hideSoftKeyboard: CardItemState?, dialogState: DialogState?, previousHeaderState: DaldaTraHeaderState?) {
        trackScreenVisit()
    }

    override fun onDialogState(dialogState: DialogState) {
        // Do nothing
    }

    override fun isFinishing(): Boolean? = null

    override fun isCardItemIntermediate(): Boolean = false

    override fun isDraggable(): Boolean? = null

    private fun trackScreenVisit() {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.onboardingFinished)
    }

    /**
     * Wraps each onboarding action in AnalyticsTracker.Event.Onboarding and sends it through the
     * shared EventDispatcher instance.
     */
    private fun trackOnboardingEvent(action: OnboardingAction) {
        EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.Onboarding(action))
    }
}

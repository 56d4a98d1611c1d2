/*
 * Adapts the onboarding push-permission page to the DaldaTraItem card contract, with every member
 * of OnboardingPushPermissionDelegateInterface forwarded to the supplied delegate. On construction
 * it starts a coroutine that waits on the delegate's permission event and passes the result to
 * onPermissionSpecified. Back presses from the page button and from the card host both go to the
 * same onBackPressed callback. Each card resume reports the push-permission screen visit to
 * analytics.
 */
package shape.dk.okbil.pages.onboarding.redesign.page4

import androidx.databinding.ObservableBoolean
import app.action.EventDispatcher
import app.common.SuspendingQueue
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.PushNavigationIdentifier
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import hz.i0_2
import hz.u0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OnboardingPushPermissionVM(
    private val delegate: OnboardingPushPermissionDelegateInterface,
    private val onPermissionSpecified: (Boolean) -> Unit,
    private val onBackPressed: () -> Unit
) : DaldaTraItem, OnboardingPushPermissionDelegateInterface by delegate {

    /**
     * The scope is built from u0_2.a combined with i0_2.d() and is used here only by the coroutine
     * launched in init.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(u0_2.a + i0_2.d())

    private var cardVisibility: ObservableBoolean? = null

    /**
     * Starts from a default-constructed header state; as a MutableStateFlow exposed through
     * DaldaTraItem, readers of the item can also update it.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState())
    override val navigationIdentifier: PushNavigationIdentifier = PushNavigationIdentifier

    init {
        // Forwards the first permission result to the caller
        coroutineScope.launch {
            (delegate.permissionSpecifiedEvent as SuspendingQueue<Boolean>).take().let(onPermissionSpecified)
        }
    }

    fun onBackClicked() {
        onBackPressed()
    }

    /**
     * Returns true after calling onBackPressed, so the host's back press ends up in the same
     * callback as onBackClicked.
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
     * All three arguments are ignored; resuming the card only records the screen visit.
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
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.onboardingPushNotificationPermission)
    }
}

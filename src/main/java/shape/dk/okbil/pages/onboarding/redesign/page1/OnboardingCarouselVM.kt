/*
 * View model for the onboarding carousel: it exposes a loading flag to the screen, logs and tracks
 * each user action through the shared event dispatcher, and hands navigation to the three
 * callbacks given at construction. The screen calls the on…Clicked methods, and the host container
 * calls the DaldaTraItem overrides, where each resume reports a screen visit and each back press
 * goes to onBackPressed. isLoading turns true on login/sign-up and stays true until resetState is
 * called.
 */
package shape.dk.okbil.pages.onboarding.redesign.page1

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.databinding.ObservableBoolean
import dialogs.DaldaTraViewModel
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.EventDispatcher
import app.action.OnboardingAction
import app.action.OnboardingContinueAsGuest
import app.action.OnboardingLoginOrSignup
import app.action.OnboardingPrivacyPolicyTap
import app.bindings.AppContext
import app.logging2.Logger2.AutoStartLogger
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OnboardingCarouselVM (
    private val onContinueAsGuestClick : () -> Unit,
    private val onLoginOrSignUpClick : () -> Unit,
    private val onBackPressed: () -> Unit
) : DaldaTraItem {

    /**
     * Only onLoginOrSignUpClicked sets this true and only resetState sets it false.
     */
    private val _isLoading : MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading : StateFlow<Boolean> = _isLoading.asStateFlow()
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState())
    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.ONBOARDING

    // Function to open a link
    private fun openLink(context: Context, link: Int) {
        // link is a string resource id; it is resolved to a URI here and opened by whatever app
        // handles ACTION_VIEW for it.
        val i = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(context.getString(link))
        )
        context.startActivity(i)
    }

    private fun trackOnboardingEvent(action: OnboardingAction) {
        EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.Onboarding(action))
    }

    private fun trackScreenVisit() {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.onboardingLandingPage)
    }

    fun resetState(){
        AutoStartLogger.verbose("[OnboardingCarouselVM] reset")
        _isLoading.update{false}
    }

    fun onPersonalPolicyLinkClicked() {
        AutoStartLogger.verbose("[OnboardingCarouselVM] personal policy clicked")
        trackOnboardingEvent(OnboardingPrivacyPolicyTap)
        // Starting the link needs an activity; with none available the method logs a warning and
        // opens nothing, though the tap has already been tracked.
        val activity = AppContext.currentActivity.get() as BaseActivity?
        if (activity != null) {
            openLink(activity, R.string.consentdialog_url)
        } else {
            AutoStartLogger.warn("[OnboardingCarouselVM] Failed to get an activity instance to open the link")
        }
    }

    fun onContinueAsGuestClicked() {
        AutoStartLogger.verbose("[OnboardingCarouselVM] continue as guest")
        trackOnboardingEvent(OnboardingContinueAsGuest)
        onContinueAsGuestClick()
    }

    fun onLoginOrSignUpClicked() {
        AutoStartLogger.verbose("[OnboardingCarouselVM] login or signup clicked")
        // Loading is raised before the callback runs, so the button stays disabled through the
        // navigation until resetState is called.
        _isLoading.update{true}
        trackOnboardingEvent(OnboardingLoginOrSignup)
        onLoginOrSignUpClick()
    }

    //👇🏼👇🏼👇🏼 Inherited from DaldaTraItem 👇🏼👇🏼👇🏼
    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {}
    /**
     * Reports a screen visit on every resume and ignores all three parameters.
     */
    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        trackScreenVisit()
    }
    override fun onDialogState(dialogState: DialogState) {}
    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    /**
     * Calls onBackPressed and returns true every time, so the back press counts as handled here.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        AutoStartLogger.verbose("[OnboardingCarouselVM] handle back press")
        onBackPressed()
        return true
    }

    override fun isFinishing(): Boolean? {
        return null
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean? {
        return null
    }

}

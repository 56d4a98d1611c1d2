/*
 * Drives the alternative-login card of a popover flow by handing out a Promise that settles on the
 * user's choice. The flow calls loginFlow with an email, which replaces the pending promise and
 * remembers the email. The screen's login button then resolves that promise with a
 * login-with-existing-card result for that email. The header close button, a back press or
 * dragging the card collapsed reject it instead. Header state is a StateFlow the popover observes,
 * and entering the screen is reported to analytics on each resume.
 */
package app.login3

import androidx.databinding.ObservableBoolean
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.user.AlternativLoginFlowProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.user.login_type.AlternativLoginFlowTypes
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.EventDispatcher
import app.bindingadapters.withSubtitle
import app.bindings.AppContext
import app.popover.DaldaTraHeaderState
import dialogs.AlternativeLoginNavKey
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AlternativeLoginStep : DaldaTraItem, AlternativLoginFlowProviderNavigationStepInterface {

    /**
     * Replaced by every loginFlow call, and the buttons settle whichever promise is current, so a
     * result goes to the latest request.
     */
    internal var loginPromise: Promise<AlternativLoginFlowTypes, Throwable, Any?> = Promise()
    internal var lastEmail: String? = ""

    /**
     * The subtitle is read from resources when the step is constructed, so AppContext must be
     * ready by then. The left close icon routes to handleBackPressEvent, so closing rejects the
     * pending login.
     */
    private val cardHeaderState = MutableStateFlow(
        DaldaTraHeaderState().withSubtitle(AppContext.context().getString(R.string.PROFILE_ALTERNATIV_LOGIN_BUTTON_CREATE_TEXT))
            .copy(
                onLeftButtonClick = { handleBackPressEvent(null) },
                shouldShowBackAction = true,
                showLeftButton = true,
                leftButtonDrawableRes = R.drawable.icon_navbar_close,
                leftIconTint = dk.brarono.okdevicekit.R.color.dark900,
            )
    )

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = cardHeaderState
    override val navigationIdentifier: PopoverNavKey = AlternativeLoginNavKey

    override fun loginFlow(email: String): Promise<AlternativLoginFlowTypes, Throwable, Any?> {
        // A fresh promise per request, so one settled by an earlier request is not reused.
        loginPromise = Promise()
        lastEmail   = email
        return loginPromise
    }

    // The screen's login button: log in with the existing OK card under the email given.
    fun loginProfileFlow() {
        // Uses the email from the last loginFlow call; orEmpty turns a null into an empty string.
        loginPromise.returnValue(AlternativLoginFlowTypes.loginWithExistingOkCard(lastEmail.orEmpty()))
    }

    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        // Rejects with a bare Exception that carries no message. Unlike the address and suggestion
        // steps, this returns false.
        loginPromise.returnError(Exception())
        return false
    }

    // Visibility changes need no handling here.
    override fun setPopoverVisibilityObservable(ob: ObservableBoolean?) {
    }

    override fun isCardItemIntermediate() = false

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        previousState: DialogState?,
        header: DaldaTraHeaderState?,
    ) {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.alternativeUserEmailType)
    }

    override fun onDialogState(dialogState: DialogState) {
        // Dragging the card down to collapsed counts as closing it, so it rejects the pending
        // login like the close button.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }
}

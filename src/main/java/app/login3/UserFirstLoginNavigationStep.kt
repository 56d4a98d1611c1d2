/*
 * Runs the password card of a first-login flow and answers userFirstLogin through a Promise.
 * userFirstLogin stores the new promise, fills in the email and clears loading. onPasswordChanged
 * keeps the typed password in uiState. onContinuePressed returns Credentials and
 * onForgotPasswordClicked returns RequestPasswordReset, both through that promise. Back presses
 * and drags to collapsed pass any pending promise to b_2.t instead.
 */
package app.login3

import androidx.databinding.ObservableBoolean
import androidx.room.coroutines.b_2
import app.action.EventDispatcher
import app.bindings.AppContext
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.FirstLoginNavigationId
import dialogs.PopoverNavKey
import dialogs.SoftKeyboardHider
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.Credentials
import dk.brarono.okbilistkit.components.models.user.RequestPasswordReset
import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderResult
import dk.brarono.okbilistkit.components.models.user.UserFirstLoginProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserFirstLoginNavigationStep : DaldaTraItem, UserFirstLoginProviderNavigationStepInterface {

    internal val uiState = MutableStateFlow(
        UserFirstLoginUiState(
            emailText = "",
            passwordText = "",
            showLoading = false
        )
    )

    val uiStateView: StateFlow<UserFirstLoginUiState> = uiState.asStateFlow()
    /**
     * Promise of the latest userFirstLogin call; each call replaces it, and returning a result
     * does not clear it here.
     */
    internal var pendingPromise: Promise<UserPasswordProviderResult, Throwable, Any?>? = null

    /**
     * The done button starts hidden with the minimize icon, and this class never updates the
     * header afterwards.
     */
    private val headerState = MutableStateFlow(
        DaldaTraHeaderState(
            title = "",
            subtitle = AppContext.context.getResources().getString(R.string.onboarding_create_profile),
            doneButtonIcon = dk.brarono.okbilistkit.R.drawable.icon_navbar_minimize,
            isDoneButtonVisible = false,
            isDraggable = true,
            doneListener = { _, _ -> run {
                    EventDispatcher.instance.dispatchAction(HideSoftKeyboardOnNextBackPressAction)
                    EventDispatcher.instance.dispatchAction(BackPressAction)
                }
            },
        )
    )

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        headerState
    override val navigationIdentifier: PopoverNavKey =
        FirstLoginNavigationId.UserFirstLogin


    override fun isCardItemIntermediate(): Boolean = false

    override fun setPopoverVisibilityObservable(popoverVisibilityObservable: ObservableBoolean) {}

    /**
     * A null cardItem skips the keyboard hide, while a non-null one must be a SoftKeyboardHider or
     * the cast throws ClassCastException.
     */
    override fun onCardItemResume(cardItem: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {
        (cardItem as SoftKeyboardHider?)?.hideSoftKeyboard(true)

        // show analytics screen on resume
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.userFirstLogin)
    }

    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DragToCollapsedState -> {
                // A drag to collapsed runs the back-press path, which always returns true here.
                if (handleBackPressEvent(null)) {
                    return
                }
            }
        }
    }

    override fun handleBackPressEvent(v: ObservableBoolean?): Boolean {
        // Any pending promise goes to b_2.t, and true is returned whether or not one was pending.
        pendingPromise?.let { b_2.t(it) }
        return true
    }

    fun onPasswordChanged(password: String) {
        uiState.update { it.copy(passwordText = password) }
    }

    // Shows the loading state and hands the credentials to the pending promise.
    fun onContinuePressed() {
        val state = uiState.value
        uiState.update { it.copy(showLoading = true) }
        pendingPromise?.returnValue(Credentials(state.emailText.replace(" ", ""), state.passwordText))
    }

    fun onForgotPasswordClicked() {
        // Answers the same promise with a reset request and leaves showLoading unchanged.
        pendingPromise?.returnValue(RequestPasswordReset)
    }

    override fun userFirstLogin(
        currentEmail: String,
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?
    ): Promise<UserPasswordProviderResult, Throwable, Any?> {
        val promise = Promise<UserPasswordProviderResult, Throwable, Any?>()
        pendingPromise = promise
        // Replaces the email and clears loading but keeps any password already typed.
        uiState.update { value -> value.copy(emailText = currentEmail, showLoading = false) }
        return promise
    }

}

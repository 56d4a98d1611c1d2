/*
 * Drives the password screen of the login flow as a dialog card. The flow calls password() with an
 * email, which resets the UI state, may switch the header and description to the alternative-login
 * texts, and hands back a fresh promise kept in _promise. User actions then answer that promise:
 * login() with the credentials, onForgotPasswordClicked() with a reset request, and the header
 * subtitle with a new-profile action, while back presses and drag-to-collapse pass it to b_2.t.
 * Screen state lives in _credentialsState, exposed read-only as credentialsFlow, and header state
 * lives in popoverState.
 */
package app.login3

import androidx.databinding.ObservableBoolean
import androidx.room.coroutines.b_2
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderResult
import dk.brarono.okbilistkit.components.models.user.Credentials
import dk.brarono.okbilistkit.components.models.user.RequestPasswordReset
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.user
import app.action.UserPasswordResetRequest
import dk.brarono.okbilistkit.components.models.user.CreateNewProfileAction
import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userLogin
import app.logging2.Logger2 as Logger
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.LoginPasswordNavKey
import dialogs.PopoverNavKey
import dialogs.SoftKeyboardHider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.popover.DaldaTraHeaderState
import app.bindings.AppContext
import app.action.EventDispatcher

class LoginPasswordStep : DaldaTraItem, UserPasswordProviderNavigationStepInterface {

    /**
     * Holds the promise from the latest password() call, which each call replaces; every user
     * action answers whichever promise is stored here, and TaskRunner branch 0 does too. It is
     * null until the first call, so actions before then reach no promise.
     */
    var _promise: Promise<UserPasswordProviderResult, Throwable, Any?>? = null

    /**
     * Starts with three empty strings and three false flags; later changes go through copy with
     * named fields.
     */
    internal val _credentialsState = MutableStateFlow(UserExistingUiState("", "", "", false, false, false))
    val credentialsFlow = _credentialsState.asStateFlow()

    /**
     * Default-dispatcher scope whose only launch switches to Main for the debug password fill.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * AppContext.get() runs when the step is constructed, so the app context must already be
     * available at that point.
     */
    private val popoverState = MutableStateFlow(
        DaldaTraHeaderState(
            smallLightTitle = AppContext.get().getString(R.string.existing_profile),
            title = AppContext.get().resources
                .getString(R.string.onboarding_create_profile),
            actionButtonDrawableResId = dk.brarono.okbilistkit.R.drawable.icon_navbar_minimize,
            leftElevationEnabled = false,
            isDismissable = true,
            allowDialogSwipeToCollapsed = true,
            // The subtitle action answers the pending promise with a new-profile request.
            leftSubtitleAction = { _promise?.returnValue(CreateNewProfileAction) },
        )
    )

    /**
     * Sets the loading flag and clears the reset-loading flag, then answers the pending promise
     * with the email and password taken from the state that update() is replacing.
     */
    fun login() {
        _credentialsState.update { state ->
            val loadingState = state.copy(showLoading = true, showForgotPasswordLoading = false)
            _promise?.returnValue(Credentials(state.emailText.replace(" ", ""), state.passwordText))
            loadingState
        }
    }

    fun onPasswordChanged(password: String) {
        _credentialsState.update { it.copy(passwordText = password) }
    }

    /**
     * Tracks the reset request, shows its loading and answers the pending promise with it.
     */
    fun onForgotPasswordClicked() {
        // The reset request is reported before the promise is answered, so it is sent even when no
        // promise is pending.
        EventDispatcher.sendEvent(user(UserPasswordResetRequest.INSTANCE))
        _credentialsState.update { it.copy(showForgotPasswordLoading = true) }
        _promise?.returnValue(RequestPasswordReset)
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
    }

    override fun handleBackPressEvent(visibility: ObservableBoolean?): Boolean {
        // Whatever b_2.t does with the pending promise, its result is discarded and true is
        // returned, so the back press always counts as handled.
        return _promise?.let { b_2.t(it) }.let { true }
    }

    override fun onDialogState(dialogState: DialogState) {
        // Dragging the card to collapsed is handled like a back press; other dialog states are
        // ignored.
        if (dialogState is DragToCollapsedState) handleBackPressEvent(null)
    }

    override fun password(
        currentEmail: String,
        additionalInformation: AdditionalLoginTypeInformation?
    ): Promise<UserPasswordProviderResult, Throwable, Any?> {
        Logger.instance.log("[UserLoginPassword] Asking password for $currentEmail")
        // Each request resets both loading flags, so a card reused after an earlier attempt shows
        // no spinner, and stores the email that login() later sends.
        _credentialsState.update {
            it.copy(emailText = currentEmail, showLoading = false, showForgotPasswordLoading = false)
        }

        val promise = Promise<UserPasswordProviderResult, Throwable, Any?>()

        // The header switches to the existing-email title only when additional information is
        // given, and the description is set only if a card name is present too, formatted into the
        // description string; otherwise header and description keep what earlier calls set.
        additionalInformation?.let {
            popoverState.update {
                it.copy(
                    smallLightTitle = AppContext.get().resources
                        .getString(dk.brarono.okbilistkit.R.string.PROFILE_ALTERNATIV_LOGIN_USER_EXISTING_EMAIL_TITLE)
                )
            }
            additionalInformation.cardName?.let { cardName ->
                _credentialsState.update {
                    it.copy(
                        descriptionText = AppContext.get().resources.getString(
                            dk.brarono.okbilistkit.R.string.PROFILE_ALTERNATIV_LOGIN_USER_LOGIN_DESCRIPTION,
                            cardName
                        )
                    )
                }
            }
        }
        // The new promise replaces the old one without answering it.
        _promise = promise
        return promise
    }

    override fun onCardItemResume(
        dialogContainer: CardItemState?,
        composeItemState: DialogState?,
        dialogViewModel: DaldaTraHeaderState?
    ) {
        (dialogContainer as SoftKeyboardHider?)?.hideSoftKeyboard(true)

        // Outside release builds, a password in DebugLogin prefills the field; in release builds
        // the short-circuit means DebugLogin.password is never read.
        if (hb_2.BUILD_TYPE != "release" && DebugLogin.password != null) {
            scope.launch(Dispatchers.Main) {
                // The password is read again inside the coroutine, so orEmpty covers it having
                // become null by then.
                _credentialsState.update { it.copy(passwordText = DebugLogin.password.orEmpty()) }
            }
        }
        // Reports the screen each time the card resumes.
        EventDispatcher.instance.showScreen(userLogin)
    }

    override val navigationIdentifier: PopoverNavKey = LoginPasswordNavKey
    /**
     * Exposes the mutable header state itself, so the dialog host sees title changes made by
     * password().
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = popoverState
}

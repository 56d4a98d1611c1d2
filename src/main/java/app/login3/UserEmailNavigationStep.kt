/*
 * Runs the email-entry card of a login flow and answers requestEmail through a Promise.
 * requestEmail stores a new pending promise, clears loading and revalidates the email. The UI then
 * drives onEmailEntered and onLoginClicked until an EmailResult goes back through that promise.
 * Screen data lives in uiState, and cardHeaderState holds the header whose done button
 * updateLoginButtons shows or hides by loginReason. Back presses and drags to collapsed share
 * handleBackPressEvent, which uses loginReason to choose between asking for confirmation first and
 * passing the promise to b_2.t at once.
 */
package app.login3

import alerts.ResetPasswordAlerts
import android.app.AlertDialog
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.okbilistdebug.DebugDialogClickListener
import androidx.databinding.ObservableBoolean
import androidx.room.coroutines.b_2
import app.action.EventDispatcher
import app.bindingadapters.withSubtitle
import app.bindings.AppContext
import app.logging2.Logger2.AutoStartLogger
import app.popover.DaldaTraHeaderState
import com.google.android.gms.internal.mlkit_vision_barcode.kd_2
import dialogs.CardItemState
import dialogs.CardNavigationId
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationComponent
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface
import dk.brarono.okbilistkit.components.models.user.forgot_password.CachedEmailProviderForNewPassword
import dk.brarono.okbilistkit.components.models.user.forgot_password.di.ForgotPasswordInOkBilistEntryPoint
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserEmailNavigationStep : DaldaTraItem, UserEmailProviderNavigationStepInterface {

    /**
     * Read once from the entry point, when this step is constructed.
     */
    private val cachedEmailProvider: CachedEmailProviderForNewPassword =
        ForgotPasswordInOkBilistEntryPoint.entry.cachedEmailProviderForNewPassword
    private val emailValidator: EmailValidationInterface = EmailValidationComponent()
    /**
     * Starts with an empty email marked valid and reason manual, and requestEmail replaces the
     * reason and recomputes validity.
     */
    val uiState = MutableStateFlow(
        UserEmailUiState(
            loginReason = LoginReason.manual,
            emailText = "",
            isLoading = false,
            isEmailValid = true,
        )
    )
    /**
     * Read-only view for observers.
     */
    val uiStateView: StateFlow<UserEmailUiState> = uiState.asStateFlow()

    /**
     * The header starts with the done button hidden, and updateLoginButtons later sets its icon
     * and visibility. Its done listener only dispatches BackPressAction and never touches the
     * promise itself.
     */
    private val cardHeaderState = MutableStateFlow(
        DaldaTraHeaderState()
            .withSubtitle(AppContext.context.getString(R.string.onboarding_create_profile))
            .copy(
                title = "",
                titleColor = dk.brarono.okdevicekit.R.color.dark900,
                doneButtonIcon = dk.brarono.okbilistkit.R.drawable.icon_navbar_minimize,
                isDoneButtonVisible = false,
                isDraggable = true,
                doneListener = { _, _ -> run {
                        EventDispatcher.instance.dispatchAction(BackPressAction)
                    }
                },
            )
    )

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        cardHeaderState

    override val navigationIdentifier: PopoverNavKey =
        CardNavigationId.UserEmail

    /**
     * Promise of the latest requestEmail call, replaced on each call and not set back to null here
     * after a result is returned.
     */
    @JvmField var pendingPromise: Promise<UserEmailProviderInterface.LoginResult, Throwable, Any?>? = null

    private fun updateLoginButtons() {
        // solveFen and onboarding hide the done button. Every other reason shows a close icon.
        // Call this again whenever loginReason changes.
        if (uiState.value.loginReason == LoginReason.solveFen || uiState.value.loginReason == LoginReason.onboarding) {
            // onboarding case
            cardHeaderState.update { value: DaldaTraHeaderState ->
                value.copy(
                    doneButtonIcon = dk.brarono.okbilistkit.R.drawable.icon_navbar_minimize,
                    isDoneButtonVisible = false,
                )
            }
        } else {
            // General case back/close button
            cardHeaderState.update { value: DaldaTraHeaderState ->
                value.copy(
                    doneButtonIcon = dk.brarono.okbilistkit.R.drawable.icon_navbar_close,
                    isDoneButtonVisible = true,
                )
            }
        }
    }

    /**
     * Hands the email to the promise first and then saves it locally; it checks neither validity
     * nor loading itself.
     */
    fun saveAndReturnEmail() {
        val state = uiState.value
        val email = state.emailText
        pendingPromise?.returnValue(UserEmailProviderInterface.EmailResult(email))
        cachedEmailProvider.saveEmailLocally(email)
    }

    private fun validateEmailInput() {
        val state = uiState.value
        // Validity is computed from the stored text, so onEmailEntered stores the new text before
        // calling this.
        val emailIsValid = emailValidator.isValidInstant(state.emailText)
        uiState.update { s: UserEmailUiState -> s.copy(isEmailValid = emailIsValid) }
    }

    internal var pendingCount = 0

    /**
     * The email as typed, checked again on each change.
     */
    fun onEmailEntered(email: String) {
        uiState.update { it.copy(emailText = email) }
        validateEmailInput()
    }

    /**
     * Clicks while a request is loading are ignored, so only one result is returned per submit.
     * The email is saved only when valid, but EmailResult is returned either way.
     */
    fun onLoginClicked() {
        if (!uiState.value.isLoading) {
            val email = uiState.value.emailText
            AutoStartLogger.log("[UserEmailNavigationStep] Login button clicked $email")
            // isLoading is set before the promise is answered, and within this class only
            // requestEmail sets it back to false, so further clicks are ignored until the next
            // request.
            uiState.update { it.copy(isLoading = true) }
            if (uiState.value.isEmailValid) {
                saveAndReturnEmail()
            } else {
                pendingPromise?.returnValue(UserEmailProviderInterface.EmailResult(email))
            }
        }
    }

    /**
     * Counts taps on every build. In non-release builds, taps 3, 6, 9 and so on open the quick
     * login list, whose choice fills in and returns that test account's email.
     */
    fun addQuickLoginDebugMenu() {
        pendingCount++
        if (hb_2.BUILD_TYPE != "release" && pendingCount % 3 == 0) {
            val names = TestAccounts.accounts.map { it.name }.toTypedArray()
            // With no live activity the method returns without a dialog, but this tap has already
            // been counted, so the next chance comes three taps later.
            val activity = AppContext.activity.get() ?: return
            AlertDialog.Builder(activity)
                .setTitle("Quick login")
                .setIcon(R.drawable.logo_navigation_profil)
                .setItems(names, DebugDialogClickListener(this, 2))
                .create()
                .show()
        }
    }


    override fun isCardItemIntermediate(): Boolean = false

    override fun setPopoverVisibilityObservable(popoverVisibilityObservable: ObservableBoolean) {}

    override fun onCardItemResume(cardItem: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {
        AutoStartLogger.info("[UserEmailNavigationStep] Login email screen launched")

        // Refreshes the header on every resume so the done button matches the current loginReason.
        updateLoginButtons()
    }

    override fun onDialogState(dialogState: DialogState) {
        AutoStartLogger.info("[DaldaTraDialog] %s", dialogState)
        when (dialogState) {
            is DragToCollapsedState -> {
                // A drag to collapsed runs the back-press path, so it applies the same loginReason
                // rules to the promise.
                if (handleBackPressEvent(null)) {
                    return
                }
            }
        }
    }

    override fun handleBackPressEvent(v: ObservableBoolean?): Boolean {
        val state = uiState.value
        // resetPassword is matched by type and the other reasons by equality. This branch returns
        // true at once, and the promise reaches b_2.t only inside the callback given to kd_2.a.
        if (state.loginReason is LoginReason.resetPassword) {
            kd_2.a(AppContext.context, ResetPasswordAlerts.leaveConfirmation()) { _, _ ->
                pendingPromise?.let { b_2.t(it) }
            }
            return true
        } else if (state.loginReason == LoginReason.solveFen) {
            // For solveFen, both paths return false. The promise goes to b_2.t only if one is
            // pending.
            pendingPromise?.let {
                b_2.t(it)
                return false
            }
        } else {
            // Any other reason passes a pending promise to b_2.t and returns false.
            pendingPromise?.let { b_2.t(it) }
        }
        return false
    }

    /**
     * The new promise replaces any earlier one, and the typed email is kept. Clearing loading lets
     * onLoginClicked accept clicks again.
     */
    override fun requestEmail(loginReason: LoginReason): Promise<UserEmailProviderInterface.LoginResult, Throwable, Any?> {
        val promise = Promise<UserEmailProviderInterface.LoginResult, Throwable, Any?>()
        pendingPromise = promise

        uiState.update { state ->
            state.copy(
                loginReason = loginReason,
                isLoading = false
            )
        }
        // Revalidates the kept text, because isEmailValid may still hold the initial true or a
        // result from the previous request.
        validateEmailInput()

        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.userEmailType)

        // Must follow the uiState update, because updateLoginButtons reads the new loginReason.
        updateLoginButtons()

        return promise
    }
}

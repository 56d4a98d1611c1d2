/*
 * Runs the step where a user sets a new password after a reset. enterNewPassword stores the reset
 * token and the back-confirmation choice, then returns a promise that stays open until the step
 * ends. Password edits rewrite uiState with validity and helper text. Continue sends the change
 * and resolves that promise with the new password, while back or a drag to the collapsed state
 * rejects it with UserGoBack. The screen reads uiStateFlow, a read-only view of uiState, so every
 * change goes through uiState.update. enterNewPassword must come first: until it runs there is no
 * promise, and continue does nothing.
 */
package app.password2

import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordResponse
import android.content.Context
import androidx.databinding.ObservableBoolean
import app.action.EventDispatcher
import app.bindingadapters.withSubtitle
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.password.PasswordOk
import app.password.PasswordProblem
import app.password.PasswordStateResolver
import app.popover.DaldaTraHeaderState
import cache.CachedState
import cache.CachedStateHolder
import com.google.android.gms.internal.mlkit_vision_barcode.BackConfirmDialogs
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface
import dk.brarono.okbilistkit.components.models.user.forgot_password.ChangePasswordRequest
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordError
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordProviderNavigationStepInterface
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dialogs.DaldaTraItem
import dialogs.DialogRegister
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EnterNewPasswordComponent(
    private val passwordChecker: PasswordStateResolver,
    private val userApiComponent: UserApiComponentInterface,
    private val deviceIdComponent: DeviceIdComponentInterface,
    private val appConfigModule: AppConfigurationModule,
    private val errorHandler: Marker,
    private val notificationComponent: LocalNotificationComponentInterface,
    private val dialogRegister: DialogRegister,
    private val cachedObj: CachedState,
    private val context: Context
) : Component(),
    EnterNewPasswordProviderNavigationStepInterface,
    DaldaTraItem {
    /**
     * Rule texts are read from resources once, at construction, and pieced together by
     * onPasswordChanged.
     */
    private val passwordValidatorText =
        context.getString(R.string.enter_new_password_password_validator_text)
    private val passwordValidatorTextHead =
        context.getString(R.string.enter_new_password_password_validator_text_head)
    private val noCharText =
        context.getString(R.string.enter_new_password_password_validator_text_no_char)
    private val noNumText =
        context.getString(R.string.enter_new_password_password_validator_text_no_num)
    private val notLongEnoughText =
        context.getString(R.string.enter_new_password_password_validator_text_not_long_enough)
    private val andText =
        context.getString(R.string.enter_new_password_password_validator_text_and)

    /**
     * The header starts with an empty subtitle and a visible back button.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState()
                .withSubtitle("")
                .copy(showBackButton = true)
        )

    /**
     * Reports the screen to analytics once per instance, when it is built.
     */
    init {
        EventDispatcher.instance.showScreen(
            AnalyticsTracker.Screen.userEmailType
        )
    }

    /**
     * Until the first onPasswordChanged the message is empty, not the full rule text that an empty
     * password would later get.
     */
    internal val uiState =
        MutableStateFlow(
            EnterNewPasswordUiState(
                password = "",
                passwordValidationMessage = "",
                isPasswordValid = false,
                showLoading = false
            )
        )
    val uiStateFlow: StateFlow<EnterNewPasswordUiState> = uiState.asStateFlow()

    /**
     * Stays empty until enterNewPassword runs, and is sent as-is with the change request.
     */
    internal var resetToken = ""
    private var confirmBeforeBack = true
    /**
     * Each enterNewPassword call replaces it, so only the latest promise is resolved or rejected
     * here.
     */
    internal var pendingPromise: Promise<Any?, Throwable, Any?>? = null

    override fun enterNewPassword(
        resetPasswordToken: String,
        confirmBeforeBack: Boolean
    ): Promise<Any?, Throwable, Any?> {
        resetToken = resetPasswordToken
        this.confirmBeforeBack = confirmBeforeBack

        return Promise<Any?, Throwable, Any?>()
            .apply { pendingPromise = this }
    }

    /**
     * Dragging the popover down counts as pressing back; every other dialog state is ignored.
     */
    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DragToCollapsedState -> handleBackPressEvent(null)
            else -> {}
        }
    }

    /**
     * Returns true when the confirmation dialog takes over the back press, and false when the
     * promise was rejected at once without asking.
     */
    override fun handleBackPressEvent(data: ObservableBoolean?): Boolean {
        if (confirmBeforeBack) {
            // Leaving gives the caller UserGoBack before the cached value is cleared.
            BackConfirmDialogs.show(context, dialogRegister) {
                pendingPromise?.returnError(EnterNewPasswordError.UserGoBack)
                (cachedObj as CachedStateHolder).cachedValue = null
            }
            return true
        } else {
            // Without confirmation, the caller is rejected and the cache is cleared right away.
            pendingPromise?.returnError(EnterNewPasswordError.UserGoBack)
            (cachedObj as CachedStateHolder).cachedValue = null
            return false
        }
    }

    /**
     * Rebuilds validity and the helper text on every change, against the remote settings' pattern
     * (none when the settings give none). The helper lists the unmet rules as "a", "a and b" or
     * "a, b and c" after its head; it is the full rule text for an empty password or a pattern
     * mismatch, and empty once the password is valid.
     */
    fun onPasswordChanged(password: String) {
        uiState.update {
            // The pattern is looked up again on every keystroke, so a settings change applies to
            // the next edit; a missing settings value or a missing regex means no pattern.
            val pattern = appConfigModule.remoteSettings().blockForResult().valueOrNull
                ?.passwordValidationRegex?.let { regex -> Regex(regex) }
            val result = passwordChecker.checkPassword(password, pattern).stateSet
            var helper = passwordValidatorText
            if (result.contains(PasswordOk)) {
                helper = ""
            } else if (!result.contains(PasswordProblem.NOT_MATCHING_RULES) && !result.contains(PasswordProblem.EMPTY)) {
                val missing = ArrayList<String>()
                if (result.contains(PasswordProblem.ONLY_DIGITS)) missing.add(noCharText)
                if (result.contains(PasswordProblem.ONLY_LETTERS)) missing.add(noNumText)
                if (result.contains(PasswordProblem.TOO_SHORT)) missing.add(notLongEnoughText)
                // With ONLY_DIGITS and TOO_SHORT, the list is noCharText and notLongEnoughText
                // joined by andText; with all three, the first two are separated by a comma; with
                // none, only the head and a space remain.
                val joined = when (missing.size) {
                    0 -> ""
                    1 -> missing[0]
                    else -> missing.dropLast(1).joinToString(", ") + " " + andText + " " + missing.last()
                }
                helper = "$passwordValidatorTextHead $joined"
            }
            // showLoading is kept as it was; isPasswordValid is true only when the checker
            // returned PasswordOk.
            it.copy(password = password, isPasswordValid = result.contains(PasswordOk), passwordValidationMessage = helper)
        }
    }

    /**
     * Nothing happens unless the password is valid and a promise is pending. Loading shows while
     * the new password is sent with the reset token; once it is saved the pending promise gets the
     * new password (the login goes on with it); the server's refusal hides loading and goes to the
     * error handler, which shows it, leaving the promise open for another try.
     */
    fun onContinuePressed() {
        // The state is read once here, so the password sent and returned is the one shown when
        // continue was pressed, even if it is edited during the request.
        val state = uiState.value
        val promise = pendingPromise
        if (!state.isPasswordValid || promise == null) return
        // Loading is cleared only on failure; after a successful change it stays on.
        uiState.update { it.copy(showLoading = true) }
        // The device id is fetched first and goes into the request along with the reset token; a
        // failure in either step hides loading and passes the error to the error handler.
        deviceIdComponent.deviceId().onMainValue { deviceId ->
            userApiComponent.changePassword(ChangePasswordRequest(deviceId, resetToken, state.password))
                .onMainValue { promise.returnValue(EnterNewPasswordResponse(state.password)) }
                .onMainError { error ->
                    uiState.update { it.copy(showLoading = false) }
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error as Exception)
                }
        }.onMainError { error ->
            uiState.update { it.copy(showLoading = false) }
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error as Exception)
        }
    }

    override val navigationIdentifier: PopoverNavKey
        get() = NavigationIdentifier

    /**
     * This step is never reported as an intermediate card item.
     */
    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun setPopoverVisibilityObservable(data: ObservableBoolean) {
        // Do nothing
    }
}

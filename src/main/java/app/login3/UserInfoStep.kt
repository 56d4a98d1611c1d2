package app.login3

import androidx.databinding.ObservableBoolean
import androidx.room.coroutines.b_2
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.user.UserInfoProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationComponent
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.EventDispatcher
import app.bindingadapters.withSubtitle
import app.factory2.ComponentFactory
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.UserInfoNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.password.PasswordOk
import app.password.PasswordStateResolver as UserInfoHelper
import app.login3.UserCreateProfileInfoUiState as CreateProfileUiState
import dk.brarono.okbilistkit.components.models.user.UserInfoProviderInterface.UserInfo as CreateProfileData

/**
 * Step collecting profile data for user creation. A back press or a drag to collapsed passes the
 * pending promise to b_2.t.
 */
class UserInfoStep : DaldaTraItem, UserInfoProviderNavigationStepInterface {

    // ── Data ─────────────────────────────────────────────────────────────

    internal val loginState        = MutableStateFlow(
        CreateProfileUiState("", false, "", false, "", false, null, false, false)
    )
    /**
     * Null until userInfo is first called, so a back press before then does nothing.
     */
    internal var userInfoPromise: Promise<CreateProfileData, Exception, CreateProfileData>? = null
    private val emailValidation: EmailValidationInterface = EmailValidationComponent()
    private val userInfoHelper   = UserInfoHelper()

    // ── Popover header state ──────────────────────────────────────────────

    override val navigationIdentifier: PopoverNavKey = UserInfoNavKey

    private val cardHeaderState = MutableStateFlow(
        DaldaTraHeaderState()
            .withSubtitle("")
            .copy(
                leftButtonDrawableRes = R.drawable.icon_navbar_minimize,
                leftIconTint = 0,
                shouldShowBackAction = false,
                showLeftButton = false,
            )
    )

    val loginStateFlow: StateFlow<CreateProfileUiState> = loginState.asStateFlow()
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = cardHeaderState

    override fun userInfo(email: String, loginReason: LoginReason): Promise<CreateProfileData, Exception, CreateProfileData> {
        val emailUI = loginState.value.emailText
        // Camera parking onboarding hides the display name and shows the left header action.
        val isCameraOnboarding = loginReason == LoginReason.CameraParkingMicroOnboarding

        loginState.update { state ->
            state.copy(
                emailText         = if (emailUI.isBlank()) email else emailUI,
                isEmailValid      = emailValidation.isValidInstant(if (emailUI.isBlank()) email else emailUI),
                showPasswordError = false,
                displayName       = !isCameraOnboarding,
                // Asked again after a validation or request error: the form is back in the user's hands.
                showLoading       = false,
            )
        }

        cardHeaderState.update {
            it.copy(
                showLeftButton    = isCameraOnboarding,
            )
        }

        // A new promise per call replaces the old one, so only the latest can be passed on.
        userInfoPromise = Promise()
        // Settles later on the main thread, possibly after this returns. The password rule the
        // fields are checked against comes from the settings; with none, the basic rules alone
        // apply.
        ComponentFactory.appConfigurationModule.value.remoteSettings().onMainValue { remoteSettings ->
            loginState.update { it.copy(passwordValidationRegex = remoteSettings?.passwordValidationRegex) }
        }

        // Non-null here: it is assigned just above and the settings callback never touches it.
        return userInfoPromise!!
    }

    fun onEmailChanged(email: String) {
        loginState.update { it.copy(emailText = email, isEmailValid = emailValidation.isValidInstant(email)) }
    }

    fun onNameChanged(name: String) {
        loginState.update { it.copy(nameText = name, isNameValid = name.isNotBlank()) }
    }

    /**
     * The password is valid once it passes the basic rules and, when the settings give one, their
     * pattern.
     */
    fun onPasswordChanged(password: String) {
        loginState.update {
            val pattern = it.passwordValidationRegex?.let { regex -> Regex(regex) }
            it.copy(password = password, isPasswordValid = userInfoHelper.checkPassword(password, pattern).stateSet.contains(PasswordOk))
        }
    }

    /**
     * Hands the entered profile to the pending userInfo promise and shows loading. The name is
     * trimmed, the email loses all spaces, and the one password field stands for both passwords.
     */
    fun onCreateProfileClicked() {
        val state = loginState.value
        val userInfo = CreateProfileData(
            state.nameText.trim(),
            state.emailText.trim().replace(" ", ""),
            state.password,
            state.password,
            Promise()
        )
        // Validation errors arrive on the main thread; the form shows none of its own, and the
        // flow asks this step again (userInfo), which ends the loading.
        userInfo.onValidationError.onMainNotification { }

        loginState.update { it.copy(showLoading = true) }
        userInfoPromise?.returnValue(userInfo)
    }

    /**
     * The form's title has scrolled out of sight: the card header takes it over, and the embedded
     * header shows its title from now on.
     */
    fun onShowTitleRequested(title: String) {
        cardHeaderState.update { it.copy(title = title) }
        loginState.update { it.copy(showEmbeddedHeader = true) }
    }

    /** The embedded header's back button leaves the step as a back press does. */
    fun onHeaderClick() {
        handleBackPressEvent(null)
    }

    override fun wrongPasswords() {
        loginState.update { it.copy(showPasswordError = true, password = "") }
    }

    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        // Copied to a local because a mutable property cannot be smart-cast after the null check.
        val promise = userInfoPromise
        if (promise != null) {
            b_2.t(promise)
        }
        return true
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
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.userCreate)
    }

    override fun onDialogState(dialogState: DialogState) {
        // Every dialog state is logged, not only the collapse that triggers the back press.
        Logger2.logFormat("[DaldaTraDialog] %s", dialogState)
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

}

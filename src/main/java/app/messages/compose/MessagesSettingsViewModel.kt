package app.messages.compose

import androidx.lifecycle.ViewModel
import app.factory2.ComponentFactory
import app.logging2.Logger2 as Logger
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionStatusListener
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionVariant
import dk.brarono.okbilistkit.components.pages.messages.MessagesSettingsPageComponentInterface
import dk.brarono.profile.messages.MessagesBottomSheetMode
import dk.brarono.profile.messages.MessagesSettingsLoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MessagesSettingsViewModel(
    private val messagesSettingsPageComponent: MessagesSettingsPageComponentInterface,
) : ViewModel() {

    private val pushPermissionComponent: PushPermissionComponentInterface =
        ComponentFactory.pushPermissionComponent

    /**
     * Starts in Loading with both permissions false until init has run.
     */
    private val _uiState = MutableStateFlow(
        MessagesSettingsUiState(
            loadState = MessagesSettingsLoadState.Loading,
            messagesPermissionGranted = false,
            notificationsPermissionGranted = false,
            showMessagesBottomSheet = false,
            messagesBottomSheetMode = null,
        )
    )

    val uiState: StateFlow<MessagesSettingsUiState> = _uiState.asStateFlow()

    /**
     * Each call updates its own fields through copy, so neither call overwrites what the other
     * sets.
     */
    init {
        loadSettings()
        checkPushPermissionState()
    }

    /**
     * Reads the permission afresh on every call and changes only notificationsPermissionGranted.
     */
    fun checkPushPermissionState() {
        val granted: Boolean = pushPermissionComponent.isPermissionGranted()
        Logger.log("checkPushPermissionState(granted: $granted)")
        _uiState.update { it.copy(notificationsPermissionGranted = granted) }
    }

    fun loadSettings() {
        // Reset to Loading first, so a retry from Error shows the spinner again.
        _uiState.update { it.copy(loadState = MessagesSettingsLoadState.Loading) }
        messagesSettingsPageComponent.page()
            .onMainValue {
                // The page value itself is not kept; only the load state changes.
                _uiState.update { state -> state.copy(loadState = MessagesSettingsLoadState.Content) }
            }
            .onMainError {
                _uiState.update { state -> state.copy(loadState = MessagesSettingsLoadState.Error) }
            }
    }

    /**
     * Switching messages on opens the consent sheet in Allow mode; switching them off records a
     * declined consent and closes the sheet.
     */
    fun onMessagesSwitchToggle(isChecked: Boolean) {
        if (isChecked) {
            _uiState.update { it.copy(showMessagesBottomSheet = true, messagesBottomSheetMode = MessagesBottomSheetMode.Allow) }
        } else {
            messagesSettingsPageComponent.registerConsentDecision(false)
            _uiState.update { it.copy(showMessagesBottomSheet = false) }
        }
    }

    /**
     * Asks for the push permission from the settings screen. Unless the permission was never
     * requested, the switch is re-read when the permission status changes.
     */
    fun onNotificationsSwitchToggle(isChecked: Boolean) {
        Logger.debug("setNotificationsPermission(enabled: $isChecked)")
        if (!pushPermissionComponent.isPermissionNeverRequested()) {
            pushPermissionComponent.setListener(PushPermissionStatusListener { checkPushPermissionState() })
        }
        pushPermissionComponent.acquirePermission(PushPermissionVariant.Settings)
    }

    fun onDismissBottomSheet() {
        _uiState.update { it.copy(showMessagesBottomSheet = false) }
    }

    /**
     * The consent is stored before the sheet closes.
     */
    fun onBottomSheetAllowPressed() {
        messagesSettingsPageComponent.registerConsentDecision(true)
        _uiState.update { it.copy(messagesPermissionGranted = true, showMessagesBottomSheet = false) }
    }

    fun onRetryPressed() {
        loadSettings()
    }

    /** Opens the consent sheet to read, without the allow button. */
    fun onReadConsentClicked() {
        _uiState.update { it.copy(showMessagesBottomSheet = true, messagesBottomSheetMode = MessagesBottomSheetMode.Read) }
    }
}

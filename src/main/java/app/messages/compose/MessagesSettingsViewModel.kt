/*
 * Keeps the messages settings screen state in one StateFlow and changes it in response to the page
 * component and the push permission component. Construction starts a page load and reads the
 * current push permission. After that, switch toggles, sheet actions and retries each copy the
 * current state through update, changing only a few fields, so one update does not wipe another's
 * fields. Consent decisions go to the page component before the state shows the new switch value.
 */
package app.messages.compose

import androidx.lifecycle.ViewModel
import app.factory2.ComponentFactory
import app.logging2.Logger2 as Logger
import dk.brarono.okbilistkit.components.models.messages.MessagePermission
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionVariant
import dk.brarono.okbilistkit.components.pages.messages.MessagesSettingsPage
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

    /**
     * Taken from the shared ComponentFactory when the view model is built, not passed in like the
     * page component.
     */
    internal val pushPermissionComponent: PushPermissionComponentInterface =
        ComponentFactory.pushPermissionComponent

    /**
     * Starts in Loading with both switches off and no sheet, so the spinner shows until the first
     * page result arrives.
     */
    internal val _uiState = MutableStateFlow(
        MessagesSettingsUiState(
            loadState = MessagesSettingsLoadState.Loading,
            messagesPermissionGranted = false,
            notificationsPermissionGranted = false,
            showMessagesBottomSheet = false,
            messagesBottomSheetMode = null,
        )
    )

    val uiState: StateFlow<MessagesSettingsUiState> = _uiState.asStateFlow()

    init {
        loadSettings()
        checkPushPermissionState()
    }

    fun checkPushPermissionState() {
        // Read synchronously. This method is also the listener set in onNotificationsSwitchToggle,
        // so each call refreshes the switch from the component's current answer.
        val granted: Boolean = pushPermissionComponent.isPermissionGranted()
        Logger.log("checkPushPermissionState(granted: $granted)")
        _uiState.update { it.copy(notificationsPermissionGranted = granted) }
    }

    fun loadSettings() {
        // Resetting to Loading makes a retry from Error show the spinner again.
        _uiState.update { it.copy(loadState = MessagesSettingsLoadState.Loading) }
        messagesSettingsPageComponent.page()
            .onMainValue { page ->
                // The page's message permission sets the messages switch.
                val allowed = (page as? MessagesSettingsPage)?.permission is MessagePermission.allowed
                // allowed is false when the page is not a MessagesSettingsPage or its permission
                // is not allowed. Either way the load still counts as Content.
                _uiState.update { state ->
                    state.copy(loadState = MessagesSettingsLoadState.Content, messagesPermissionGranted = allowed)
                }
            }
            .onMainError {
                // Only loadState changes on error, so switch values from an earlier successful
                // load stay as they were.
                _uiState.update { state -> state.copy(loadState = MessagesSettingsLoadState.Error) }
            }
    }

    /** Turning messages on opens the consent sheet; turning them off records the refusal. */
    fun onMessagesSwitchToggle(checked: Boolean) {
        // Turning the switch on does not set messagesPermissionGranted here; that only happens
        // when Allow is pressed in the sheet. Dismissing the sheet leaves the switch as it was.
        if (checked) {
            _uiState.update {
                it.copy(showMessagesBottomSheet = true, messagesBottomSheetMode = MessagesBottomSheetMode.Allow)
            }
        } else {
            // The refusal is recorded with the page component first, and the sheet is closed as
            // well in case it was open.
            messagesSettingsPageComponent.registerConsentDecision(false)
            _uiState.update { it.copy(messagesPermissionGranted = false, showMessagesBottomSheet = false) }
        }
    }

    /** Either way the push permission is asked for again through the settings variant. */
    fun onNotificationsSwitchToggle(enabled: Boolean) {
        Logger.log("setNotificationsPermission(enabled: $enabled)")
        with(pushPermissionComponent) {
            // After the first request the answer comes back through the listener.
            if (!isPermissionNeverRequested()) {
                // When the permission has never been requested, no listener is set here.
                setListener { checkPushPermissionState() }
            }
            // Called for both true and false; the enabled value is only logged.
            acquirePermission(PushPermissionVariant.Settings)
        }
    }

    fun onDismissBottomSheet() {
        // Only the show flag is cleared, so messagesBottomSheetMode keeps its last value until a
        // sheet opens again.
        _uiState.update { it.copy(showMessagesBottomSheet = false) }
    }

    /** Consent is stored before the sheet closes. */
    fun onBottomSheetAllowPressed() {
        messagesSettingsPageComponent.registerConsentDecision(true)
        _uiState.update { it.copy(messagesPermissionGranted = true, showMessagesBottomSheet = false) }
    }

    /**
     * Reruns the full load, which first returns the screen to Loading.
     */
    fun onRetryPressed() {
        loadSettings()
    }

    /** Opens the consent sheet for reading only. */
    fun onReadConsentClicked() {
        // Read mode shares the show flag with Allow mode; only the mode value tells the host which
        // sheet to draw.
        _uiState.update {
            it.copy(showMessagesBottomSheet = true, messagesBottomSheetMode = MessagesBottomSheetMode.Read)
        }
    }
}

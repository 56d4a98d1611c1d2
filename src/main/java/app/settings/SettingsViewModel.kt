/*
 * Drives the settings screen. The stored user, device id, dialog state, logout and deletion flags
 * and the settings feature are merged into uiState. Actions set those mutable flows, and the view
 * sees the change through the merge. One-off events go out through eventsFlow, while the exit
 * popover is built straight on the current activity.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.bindings.AppContext
import app.flow3.UserComponentFactory
import app.snackbar.Snackbars
import daldatra.StaticDaldaTraStep
import com.google.android.gms.internal.mlkit_vision_barcode.cf_2
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dialogs.DefaultDialogId
import dialogs.DialogFactory
import dialogs.DialogFactory2
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.components.models.user.logout.LogoutUserComponentInterface
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.sharedapplication.BuildFlavor
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dk.brarono.okbilistkit.features.AppFeature
import featurekit.FeatureHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import resources.ResourceProvider

class SettingsViewModel(
    internal val deviceComponent: DeviceComponentInterface,
    @JvmField internal val navigationComponent: DialogFactory2,
    @JvmField internal val loginNavigationItemsCreator: LoginNavigationItemsCreatorProtocol,
    @JvmField internal val anyNavigationViewModelCreator: DialogFactory,
    userStoreComponent: UserStoreComponentInterface,
    internal val logoutUserComponent: LogoutUserComponentInterface,
    private val featureFlagComponent: FeatureFlagRepository,
    @JvmField internal val removeUserByIdUseCase: UserComponentFactory,
    private val resourceProvider: ResourceProvider,
    internal val appFeatureObserver: FeatureHolder<AppFeature>
) : ViewModel() {

    /**
     * Dialog for the screen; null means none. It holds one value, so setting a dialog replaces the
     * one before.
     */
    @JvmField
    val errorState = MutableStateFlow<DialogOption?>(null)
    internal val isLoggingOut = MutableStateFlow(false)
    internal val isDeleting = MutableStateFlow(false)

    /**
     * Resolved once at construction; any value other than consumer or business throws
     * IllegalStateException, so the view model cannot be created.
     */
    private val flavor: BuildFlavor = when (hb_2.b) {
        "consumer" -> BuildFlavor.Consumer
        "business" -> BuildFlavor.Business
        else -> error("Unknown build flavor: ${hb_2.b}")
    }

    // The settings feature, now and after each change of the app's features.
    private val settingsFeatures = SettingsFeatureLoader(this).observe()

    /**
     * The lambda receives one value from each source, in the listed order, and hands them to
     * AppDemoAvailabilityCombiner to build the screen state.
     */
    private val combined = cf_2.a(
        userStoreComponent.userFlow,
        DeviceIdFetcher(this).fetch(),
        errorState,
        isLoggingOut,
        isDeleting,
        settingsFeatures
    ) { user, deviceId, error, loggingOut, deleting, features ->
        AppDemoAvailabilityCombiner().combine(user, deviceId, error, loggingOut, deleting, features)
    }

    /**
     * Read once here and used only for the initial state below; later user changes arrive through
     * userFlow.
     */
    private val currentUser = userStoreComponent.memoryCachedUser

    /**
     * WhileSubscribed keeps the merged sources running only while the view collects. Until a value
     * arrives, the state holds the cached user's remoteUser, or null with no cached user, and null
     * or false elsewhere.
     */
    val uiState = combined.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        SettingsUiState(currentUser?.remoteUser, null, null, false, false, false)
    )

    /**
     * A channel that is used for one-off events from the view model
     */
    internal val events = MutableSharedFlow<SettingsUiEvent>()

    /**
     * Exposes [events] to the view
     */
    val eventsFlow = events.asSharedFlow()

    init {
        EventDispatcher.showScreen(AnalyticsTracker.Screen.settings)
    }

    /** The app's build flavour: consumer or business. */
    val appVariant: BuildFlavor
        get() = flavor

    /**
     * Shows [message] in the app's snackbar (the host in OkSnackbarHostLayout). The snackbar has no
     * action button, so an action text is shown as its second line.
     */
    fun setSnackbarState(message: String, actionText: String?) {
        Snackbars.show(message, actionText, R.drawable.ic_checkmark) {}
    }

    /** Asks the user to confirm deleting the account, through the settings' dialog state. */
    fun showDeleteUserDialog() {
        // The dialog reaches the view through uiState, since errorState is one of the merged
        // sources.
        errorState.value = ConfirmDeleteAccountDialog.instance
    }

    /** Deletes the account at once; the screen shows the deletion in progress until it ends. */
    suspend fun requestUserDeletion() {
        // Set before the call so the state shows deletion in progress while deleteUserCoroutine
        // runs.
        isDeleting.value = true
        deleteUserCoroutine(this)
    }

    fun showExitAppPopover() {
        val title = resourceProvider
            .getString(R.string.EXIT_APP_POPOVER_TITLE)

        val modal = anyNavigationViewModelCreator.create(DefaultDialogId)
        modal.wrapHeight.set(true)

        // With no current activity this returns and nothing is shown; an activity that is not a
        // BaseActivity makes the cast throw.
        val context = AppContext.currentActivity.get() as BaseActivity? ?: return
        // The two actions share the modal and this view model and differ only in their choice
        // index, 0 and 1.
        val step = StaticDaldaTraStep(
            title,
            DialogChoiceAction(modal, this, 0),
            DialogChoiceAction(modal, this, 1)
        )

        navigationComponent.createDialog(context).createDaldaTra(modal).showPopover(step, true)
    }

}

package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.bindings.AppContext
import app.flow3.UserComponentFactory
import daldatra.StaticDaldaTraStep
import com.google.android.gms.internal.mlkit_vision_barcode.cf_2
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dialogs.DefaultModalType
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
import featurekit.FeatureHolder
import flows.ChannelSender
import flows.FlowUtils
import flows.StartPolicy
import flows.SuspendFunctionFlow
import modals.modalNavigator
import resources.ResourceProvider

class SettingsViewModel(
    private val deviceComponentInterface: DeviceComponentInterface,
    private val navigationComponent: DialogFactory2,
    private val loginNavigationItemsCreator: LoginNavigationItemsCreatorProtocol,
    private val anyNavigationViewModelCreator: DialogFactory,
    userStoreComponent: UserStoreComponentInterface,
    internal val logoutUserComponent: LogoutUserComponentInterface,
    private val featureFlagComponent: FeatureFlagRepository,
    private val removeUserByIdUseCase: UserComponentFactory,
    private val resourceProvider: ResourceProvider,
    private val appFeatureObserver: FeatureHolder
) : ViewModel() {

    @JvmField
    val errorState = FlowUtils.mutableState(null)
    internal val isLoggingOut = FlowUtils.mutableState(false)
    internal val isDeleting = FlowUtils.mutableState(false)

    /**
     * Any flavor other than these two throws IllegalStateException, so the view model cannot be
     * constructed.
     */
    private val flavor: BuildFlavor = when (hb_2.b) {
        "consumer" -> BuildFlavor.Consumer
        "business" -> BuildFlavor.Business
        else -> error("Unknown build flavor: ${hb_2.b}")
    }

    private val settingsFeatures = FlowUtils.buildFlow {
        // Fetches the features when the flow is collected
        emit(featureFlagComponent.fetchFeatures())
    }

    /**
     * Each state is rebuilt from the latest value of all six sources, and only remoteUser is kept
     * from the user.
     */
    private val combined = cf_2.a(
        userStoreComponent.userFlow,
        SuspendFunctionFlow { deviceComponentInterface.getDeviceId() },
        errorState,
        isLoggingOut,
        isDeleting,
        settingsFeatures
    ) { user, deviceId, error, loggingOut, deleting, features ->
        SettingsUiState(user?.remoteUser, deviceId, error, loggingOut, deleting, features)
    }

    private val currentUser = userStoreComponent.memoryCachedUser

    /**
     * The initial state uses the memory-cached user so the screen can show it before the flows
     * emit. Device id and error start null and every flag starts false.
     */
    val uiState = FlowUtils.toState(
        flow = combined,
        coroutineScope = viewModelScope,
        started = StartPolicy.of(2),
        initial = SettingsUiState(currentUser?.remoteUser, null, null, false, false, false)
    )

    /**
     * A channel that is used for one-off events from the view model
     */
    internal val events = FlowUtils.mutableEvents()

    /**
     * Exposes [events] to the view
     */
    val eventsFlow = ChannelSender(events)

    init {
        EventDispatcher.showScreen(AnalyticsTracker.Screen.settings)
    }

    fun showExitAppPopover() {
        val title = resourceProvider
            .getString(R.string.EXIT_APP_POPOVER_TITLE)

        val modal = anyNavigationViewModelCreator.create(DefaultModalType)
        modal.wrapHeight.set(true)

        // Returns early only when there is no current activity, and the modal built above is then
        // discarded. A current activity that is not a BaseActivity throws ClassCastException.
        val context = AppContext.currentActivity.get() as BaseActivity? ?: return
        // Indices 0 and 1 tell the two choices apart.
        val step = StaticDaldaTraStep(
            title,
            DialogChoiceAction(modal, this, 0),
            DialogChoiceAction(modal, this, 1)
        )

        navigationComponent.create(context).modalNavigator(modal).navigate(step, true)
    }

}

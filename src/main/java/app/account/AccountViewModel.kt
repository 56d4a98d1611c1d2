package app.account

import androidx.lifecycle.ViewModel
import app.action.EventDispatcher
import app.bindings.AppConfigurationComponent
import app.evcharging.navigation.NavigationEventSender
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.components.models.user.logout.LogoutUserComponentInterface
import dk.brarono.okbilistkit.features.AppFeature
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import featurekit.FeatureHolder
import resources.ResourceProvider

/**
 * The view model of the account screen (case 51 of the view-model graph): the device, the screen
 * tracker, the login steps, the navigation, the user and the logout, the feature flags, the app's
 * settings, the texts and the app feature it is built from. Nothing in the app reads more of it.
 */
class AccountViewModel(
    val deviceComponent: DeviceComponentInterface,
    val eventTracker: EventDispatcher,
    val loginNavigationItemsCreator: LoginNavigationItemsCreatorProtocol,
    val router: NavigationEventSender,
    val userStoreComponent: UserStoreComponentInterface,
    val logoutUserComponent: LogoutUserComponentInterface,
    val featureFlags: FeatureFlagRepository,
    val accountSettings: AppConfigurationComponent,
    val resourceProvider: ResourceProvider,
    val appFeature: FeatureHolder<AppFeature>
) : ViewModel()

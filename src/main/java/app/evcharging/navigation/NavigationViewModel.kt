package app.evcharging.navigation

import app.action.NavRoute
import dk.brarono.okdevicekit.entities.Vehicle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.action.VelteTecDetails
import app.action.GpsSensor as Page
import app.action.ProfileGiftCards
import app.action.ProfileSponsor
import app.action.ProfileVehicle
import app.action.SettingsFavLocations
import app.action.SettingsMessages
import app.action.SettingsOpen
import app.action.SettingsPaymentMethods
import app.action.SettingsTermsSafety
import app.action.SettingsWash
import app.common.ValueProvider
import app.evcharging.home.washProductsBlock
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class NavigationViewModel(
    val profileNavigationCoordinator: NavigationEventSender,
    val userStoreComponent: UserStoreComponentInterface,
    val usersWashPageComponent: WashProductsLoader,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val destinationsKey = "destinations"
    /**
     * The back stack lives in the SavedStateHandle, so it survives process recreation; it starts
     * as just Home.
     */
    val destinations = savedStateHandle.getStateFlow<List<ParcelableNavKey>>(destinationsKey, listOf(Home))

  init {
    viewModelScope.launch {
      // Push, back and reset events from the coordinator change the stack for as long as the view
      // model lives.
      profileNavigationCoordinator.eventChannelAlias.collect(DestinationEventCollector(this@NavigationViewModel, 0))
    }
    viewModelScope.launch {
      // Refresh on every change of the user state after the first one: logged in or not
      userStoreComponent.userFlow
          .map { it.valueOrNull != null }
          .distinctUntilChanged()
          .drop(1)
          .collect(DestinationEventCollector(this@NavigationViewModel, 1))
    }
    viewModelScope.launch {
      val dataSource = usersWashPageComponent.dataSource
      // The loading lambda runs on the data source's dispatcher, while collection stays in
      // viewModelScope.
      flow(washProductsBlock(dataSource))
          .flowOn(dataSource.dispatcher)
          .collect { usersWashPageComponent.productsFlow.tryEmit(it as ValueProvider<*>?) }
    }
  }

    fun navigateTo(destination: ParcelableNavKey) {
        // Home has a screen view but no event below, so it is only logged as a screen.
        val screenviewEvent = when (destination) {
            Home -> AnalyticsTracker.Screen.Profile
            Sponsor -> AnalyticsTracker.Screen.SponsorClubs
            Vehicles -> AnalyticsTracker.Screen.vehicles
            is VehicleDetail -> AnalyticsTracker.Screen.vehicleDetails
            Settings -> AnalyticsTracker.Screen.settings
            TransactionHistory -> AnalyticsTracker.Screen.receipt
            Wash -> AnalyticsTracker.Screen.wash
            GiftCards -> AnalyticsTracker.Screen.GiftCards
            is VehicleTransactionHistory -> AnalyticsTracker.Screen.VehicleAccounting
            SelbeRix -> AnalyticsTracker.Screen.SelbeRixChargingPoints
            AndroidAuto -> AnalyticsTracker.Screen.AndroidAutoSettings
            FavoriteLocations -> AnalyticsTracker.Screen.favoriteLocations
            ManageVelteTecSubscription -> AnalyticsTracker.Screen.velteTecSubscription
            AppSwitch -> AnalyticsTracker.Screen.appSwitch
            NotificationsPreference -> AnalyticsTracker.Screen.messageSettings
            is PaymentMethods -> AnalyticsTracker.Screen.paymentList
            TermsAndSafety -> AnalyticsTracker.Screen.terms
            WashSettings -> AnalyticsTracker.Screen.washSettings
            else -> null
        }
        when (destination) {
            Sponsor -> AnalyticsTracker.Event.profile(
                ProfileSponsor.INSTANCE
            )
            Vehicles -> AnalyticsTracker.Event.profile(
                ProfileVehicle.INSTANCE
            )
            is VehicleDetail -> AnalyticsTracker.Event.profile(
                ProfileVehicle.INSTANCE
            )
            Settings -> AnalyticsTracker.Event.settings(
                SettingsOpen.INSTANCE
            )
            TransactionHistory -> AnalyticsTracker.Event.receipt(
                Page.INSTANCE
            )
            GiftCards -> AnalyticsTracker.Event.profile(
                ProfileGiftCards.INSTANCE
            )
            FavoriteLocations -> AnalyticsTracker.Event.settings(
                SettingsFavLocations.INSTANCE
            )

            ManageVelteTecSubscription -> AnalyticsTracker.Event.velteTecSubscription(
                VelteTecDetails.INSTANCE
            )

            NotificationsPreference -> AnalyticsTracker.Event.settings(
                SettingsMessages.INSTANCE
            )

            is PaymentMethods -> AnalyticsTracker.Event.settings(
                SettingsPaymentMethods.INSTANCE
            )

            TermsAndSafety -> AnalyticsTracker.Event.settings(
                SettingsTermsSafety.INSTANCE
            )

            WashSettings -> AnalyticsTracker.Event.settings(
                SettingsWash.INSTANCE
            )

            else -> null
        }.let { event ->
            event?.let {
                EventDispatcher.instance.sendEvent(event)
            }
        }
        // Analytics is sent before the duplicate check, so tapping the current screen again is
        // still logged even though the stack stays the same.
        screenviewEvent?.let {
            EventDispatcher.instance.showScreen(screenviewEvent)
        }

        val currentDestinations = destinations.value
        // With a stack of Home, Settings, pushing Settings again changes nothing. PaymentMethods
        // with id "a" and then "b" are not equal, so both are pushed.
        if (currentDestinations.lastOrNull() == destination) {
            // No Double navigation
            return
        }
        val newDestinations = currentDestinations + destination
        // Writing through the handle also updates the destinations StateFlow.
        savedStateHandle[destinationsKey] = newDestinations
    }

    // The profile screens' back callbacks: each leaves its screen by popping the back stack.

    fun goBack() = navigateBack()

    fun navigateBackFromMessagesSettingsScreen() = navigateBack()

    fun navigateBackFromBusinessCards() = navigateBack()

    fun navigateBackFromAccessGroups() = navigateBack()

    fun navigateBackFromDemoScreen() = navigateBack()

    fun navigateBackFromDemoModeGlobalSettings() = navigateBack()

    fun navigateBackFromLocationSearchScreen() = navigateBack()

    fun navigateBackFromGiftCards() = navigateBack()

    fun navigateBackFromRedeemCode() = navigateBack()

    fun navigateBackFromAndroidAutoSettings() = navigateBack()

    fun navigateBackFromEvTerms() = navigateBack()

    fun navigateBackFromDialog() = navigateBack()

    fun navigateBackFromBrareRix() = navigateBack()

    /**
     * Settings hands over the row tapped: the payment methods, message preferences, Android Auto,
     * wash preferences, favourite locations and terms rows open their pages; any other row leaves
     * settings, popping the back stack.
     */
    fun navigateBackFromSettings(route: NavRoute) = when (route) {
        // The settings rows that open a profile page open it on top of the settings.
        is app.settings.PaymentMethodsSettingsItem -> navigateTo(PaymentMethods(null))
        is app.settings.MessagePreferencesSettingsItem -> navigateTo(NotificationsPreference)
        is app.settings.AndroidAutoSettingsItem -> navigateTo(AndroidAuto)
        is app.settings.WashPreferencesSettingsItem -> navigateTo(WashSettings)
        is app.settings.FavoriteLocationsSettingsItem -> navigateTo(FavoriteLocations)
        is app.settings.TermsAndSafetySettingsItem -> navigateTo(TermsAndSafety)
        else -> navigateBack()
    }

    /** A removed vehicle's page leaves the stack. */
    fun navigateToPendingRequest(vehicle: Vehicle?) = navigateBack()

    /** A section picked on the profile page opens on top of it. */
    fun navigateToProfileDestination(destination: ParcelableNavKey) = navigateTo(destination)

    fun navigateBack() {
        val currentDestinations = destinations.value
        // Nothing stops the last entry from being popped: a stack holding only Home becomes empty,
        // and an empty stack stays empty.
        val newDestinations = currentDestinations.dropLast(1)
        savedStateHandle[destinationsKey] = newDestinations
    }
}

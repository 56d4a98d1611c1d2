/*
 * Turns user screen clicks into actions through two function-object handlers. One maps "other"
 * section items to navigation, the account web page or the preferences screen, and sends a profile
 * analytics event for the last two. The other maps home charger card events to the view model's
 * charger actions, navigation to a charger, or opening the home app.
 */
package app.compose.ui2

import android.content.Context

import androidx.lifecycle.viewModelScope

import app.action.EventDispatcher
import app.action.ProfileAccount
import app.action.ProfileUserPreferences
import app.evcharging.navigation.AboutDestination
import app.evcharging.navigation.RennoFenCharging
import app.evcharging.navigation.SettingsDestination

import dk.brarono.profile.user.homecharger.HomeChargerEvent
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import kotlinx.coroutines.launch

import other.section.OtherSectionItem

/**
 * Handles clicks on the items of the "other" section.
 */
class OtherSectionClickHandler(
    private val onNavigate: (Any) -> Unit,
    private val viewModel: UserViewModel,
    private val context: Context,
) : (OtherSectionItem) -> Unit {

    override fun invoke(otherSectionItem: OtherSectionItem) {
        when (otherSectionItem) {
            OtherSectionItem.Settings -> onNavigate(SettingsDestination)

            // The web component opens the account page tinted with the red color resource, and the
            // analytics event is sent after open returns.
            OtherSectionItem.AccountWeb -> {
                viewModel.webNavigator.open(
                    context,
                    dk.brarono.okdevicekit.R.color.ok_cvi_red_600,
                    "https://www.fuelco.example/my-page/login?r=/my-page&utm_source=fuelco-app&utm_medium=referral&utm_content=fuelco-app#/",
                )
                EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.profile(ProfileAccount))
            }

            OtherSectionItem.Preferences -> {
                // Goes through the store that UserViewModel builds in init from the UserFeature.
                viewModel.userPreferencesStore.openPreferences()
                EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.profile(ProfileUserPreferences))
            }

            OtherSectionItem.About -> onNavigate(AboutDestination)
        }
    }
}

/**
 * Handles the events of the EV home charger card panel.
 */
class HomeEventHandler(
    private val onNavigate: (Any) -> Unit,
    private val viewModel: UserViewModel,
    private val context: Context,
) : (HomeChargerEvent) -> Unit {

    /**
     * Session actions go through UserViewModel, which passes each one to its charger delegate with
     * this handler's context. Only OpenCharger and OpenHomeApp bypass the view model's charger
     * methods.
     */
    override fun invoke(event: HomeChargerEvent) {
        when (event) {
            is HomeChargerEvent.OpenCharger ->
                onNavigate(RennoFenCharging(event.station.id, event.charger.id, null))

            is HomeChargerEvent.StartSession ->
                viewModel.startSession(context, event.station.id, event.charger.id)

            is HomeChargerEvent.ObserveSession ->
                viewModel.observeSession(context, event.station.id, event.charger.id)

            is HomeChargerEvent.FetchStation -> {
                val station = event.station
                // fetchStation suspends, so it is launched in viewModelScope and is cancelled
                // along with the view model; invoke itself returns at once.
                viewModel.viewModelScope.launch {
                    viewModel.fetchStation(station)
                }
            }

            is HomeChargerEvent.OpenHomeApp ->
                viewModel.homeAppSwitchProvider.openHomeApp()

            is HomeChargerEvent.StopClicked ->
                viewModel.stopSession(context)

            is HomeChargerEvent.StopConfirmed ->
                viewModel.stopSession(context)
        }
    }
}

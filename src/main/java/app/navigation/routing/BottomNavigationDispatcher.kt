package app.navigation.routing

import app.bindings.AppContext
import app.charging2.HomeChargingRepository
import app.evcharging.navigation.AppSwitch
import app.evcharging.navigation.BrareRix
import app.evcharging.navigation.EVAccessGroups
import app.evcharging.navigation.GiftCards
import app.evcharging.navigation.NotificationsPreference
import app.evcharging.navigation.ParcelableNavKey
import app.evcharging.navigation.PaymentMethods
import app.evcharging.navigation.Push
import app.evcharging.navigation.RennoFenCharging
import app.evcharging.navigation.Settings
import app.evcharging.navigation.Sponsor
import app.evcharging.navigation.TermsAndSafety
import app.evcharging.navigation.TransactionHistory
import app.evcharging.navigation.Vehicles
import app.evcharging.navigation.Wash
import app.membership.CoopMembershipPopover
import dk.brarono.evcharging.home.feature.settings.RennoFenSettingsDestination
import dk.brarono.okbilistkit.entities.find.MapFilter
import app.wash.api.ServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import routing.ScreenRouter
import shape.dk.okbil.navigation.Screen
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem

/**
 * The main tab bar's controller: pages outside the bar switch tabs through it, and the main
 * activity hands each press on to its view model, which moves the pager.
 */
class BottomNavigationDispatcher : ScreenRouter {
    /**
     * One slot of buffer lets selectTab emit from non-suspending code while the collector is busy;
     * with no collector (no main activity) a press is dropped.
     */
    private val _tabPageItems = MutableSharedFlow<TabPageItem>(extraBufferCapacity = 1)
    val tabPageItems: SharedFlow<TabPageItem> = _tabPageItems.asSharedFlow()

    /**
     * Shows the tab of [item]; the pager jumps there without animating through the tabs between.
     */
    override fun selectTab(item: BottomNavigationMenuItem) {
        _tabPageItems.tryEmit(TabPageItem(item, false))
    }

    /**
     * Opens [screen] from a page outside the tab bar: the find map's screens open the find tab
     * (a filter's screen with its filter set, the EV filter sheet over the EV map), the messages
     * and help tabs their tabs, and the profile's pages open in the profile tab on top of its back
     * stack (the Coop membership in its popover there); the home charger's pages open the user's home charger (its first charge box), at the
     * settings page they name.
     */
    override fun navigateToScreen(screen: Screen) {
        when (screen) {
            Screen.FindStation, Screen.Find -> selectTab(BottomNavigationMenuItem.Find)
            Screen.FuelFilter -> showMapFilter(MapFilter.stations.fuel())
            Screen.WashFilter -> showMapFilter(MapFilter.stations.wash())
            Screen.ParkingFilter -> showMapFilter(MapFilter.parking())
            Screen.ChangingTableFilter -> showMapFilter(MapFilter.stations.changingTable())
            Screen.ShopFilter -> showMapFilter(MapFilter.stations.shop())
            Screen.EV -> showMapFilter(MapFilter.evCharging())
            Screen.BrameZa -> {
                showMapFilter(MapFilter.evCharging())
                (AppContext.currentActivity.get() as? MainActivity)?.viewModel?.brameZaViewModel?.setVisible(true)
            }
            Screen.Messages -> selectTab(BottomNavigationMenuItem.Messages)
            Screen.FAQ -> selectTab(BottomNavigationMenuItem.Assistance)
            Screen.User -> selectTab(BottomNavigationMenuItem.Profile)
            Screen.Coop -> {
                selectTab(BottomNavigationMenuItem.Profile)
                CoopMembershipPopover.show()
            }
            Screen.Settings -> openProfilePage(Settings)
            Screen.Sponsor -> openProfilePage(Sponsor)
            Screen.Receipts -> openProfilePage(TransactionHistory)
            Screen.Wash -> openProfilePage(Wash)
            Screen.PaymentMethodList -> openProfilePage(PaymentMethods(null))
            Screen.Car -> openProfilePage(Vehicles)
            Screen.MessagesSettings -> openProfilePage(NotificationsPreference)
            Screen.Terms -> openProfilePage(TermsAndSafety)
            Screen.ElectricityPrices -> openProfilePage(AppSwitch)
            Screen.ChargingAccessGroups -> openProfilePage(EVAccessGroups)
            Screen.VehicleAccounting -> openProfilePage(BrareRix(null))
            Screen.GiftCards -> openProfilePage(GiftCards)
            Screen.HomeCharging -> openHomeCharger(null)
            Screen.HomeChargerLockSettings -> openHomeCharger(RennoFenSettingsDestination.LockSettings)
            Screen.HomeChargerGetStarted -> openHomeCharger(RennoFenSettingsDestination.GetStarted)
            Screen.HomeChargerRestart -> openHomeCharger(RennoFenSettingsDestination.Restart)
            Screen.HomeChargerHelp -> openHomeCharger(RennoFenSettingsDestination.Support)
            Screen.HomeChargerEdit -> openHomeCharger(RennoFenSettingsDestination.Edit)
        }
    }

    /** The find tab with [filter] selected on its map. */
    private fun showMapFilter(filter: MapFilter) {
        selectTab(BottomNavigationMenuItem.Find)
        ServiceLocator.component().findStationComponentProvider.get().setMapFilterTo(filter)
    }

    /** The profile tab with [page] pushed on its back stack. */
    private fun openProfilePage(page: ParcelableNavKey) {
        selectTab(BottomNavigationMenuItem.Profile)
        ServiceLocator.component().navigationEventSenderProvider.get().emit(Push(page))
    }

    /**
     * The user's home charger page (the first charge box of the user's first location), at
     * [destination] of its settings; without a home charger, the profile tab.
     */
    private fun openHomeCharger(destination: RennoFenSettingsDestination?) {
        val station = (ServiceLocator.component().rennoFenFlowFactoryProvider.get() as HomeChargingRepository).getStations()
            .firstOrNull { it.chargers.isNotEmpty() }
        if (station == null) {
            selectTab(BottomNavigationMenuItem.Profile)
        } else {
            openProfilePage(RennoFenCharging(station.id, station.chargers.first().id, destination))
        }
    }
}

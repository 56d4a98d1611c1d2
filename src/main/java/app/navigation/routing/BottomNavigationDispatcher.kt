package app.navigation.routing

import app.evcharging.navigation.GiftCards
import app.evcharging.navigation.Push
import app.wash.api.ServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import routing.ScreenRouter
import shape.dk.okbil.navigation.Screen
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
     * Opens [screen] from a page outside the tab bar: the gift cards open in the profile tab, on
     * top of the profile page's back stack. Only the screens that pages open this way have a route
     * here; any other screen is not opened.
     */
    override fun navigateToScreen(screen: Screen) {
        when (screen) {
            Screen.GiftCards -> {
                selectTab(BottomNavigationMenuItem.Profile)
                ServiceLocator.component().navigationEventSenderProvider.get().emit(Push(GiftCards))
            }
            else -> Unit
        }
    }
}

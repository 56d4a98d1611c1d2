package routing

import shape.dk.okbil.navigation.Screen
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem

/**
 * Routes the app to a screen by its route. The universal-link handler is given one with its other
 * link-flow components.
 */
interface ScreenRouter {
    fun selectTab(item: BottomNavigationMenuItem)

    fun navigateToScreen(screen: Screen)
}

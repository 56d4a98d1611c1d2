package app.navigation.routing

import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem

/**
 * A press on the main tab bar: the tab pressed, and whether the pager animates its way there
 * rather than jumping.
 */
data class TabPageItem(
    val item: BottomNavigationMenuItem,
    val shouldSmoothScrollFor: Boolean,
)

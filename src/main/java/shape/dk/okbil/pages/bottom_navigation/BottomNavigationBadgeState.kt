package shape.dk.okbil.pages.bottom_navigation

/** Which badges to show in the bottom navigation bar. */
data class BottomNavigationBadgeState(
    val showMessagesBadge: Boolean,
    val showProfileBadge: Boolean,
)

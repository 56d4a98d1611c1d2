package dk.brarono.profile.user.homecharger

/**
 * The home charger panel's marketing card was asked to show more (its see-more click, handed to
 * the screen's event handler).
 */
data object MarketingPanelState : HomeChargerBaseState()

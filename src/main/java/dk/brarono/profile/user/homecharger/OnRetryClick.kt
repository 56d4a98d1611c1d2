package dk.brarono.profile.user.homecharger

/** The retry click a card hands to its screen's event handler (ClickAction kind 1). */
data object OnRetryClick : HomeChargerBaseState()

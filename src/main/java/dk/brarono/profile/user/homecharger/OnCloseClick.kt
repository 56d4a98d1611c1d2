package dk.brarono.profile.user.homecharger

/** The close click a card hands to its screen's event handler (ClickAction kind 0). */
data object OnCloseClick : HomeChargerBaseState()

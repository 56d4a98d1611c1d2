package dk.brarono.profile.user.homecharger

/** The home charger card's pricing after loading failed: an error text and a retry button. */
object ClickHandler : HomeChargerBase()

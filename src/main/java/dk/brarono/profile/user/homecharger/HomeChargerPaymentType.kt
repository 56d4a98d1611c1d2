package dk.brarono.profile.user.homecharger

/** The home charger card's pricing while the prices are still awaited: shown as a shimmer. */
object HomeChargerPaymentType : HomeChargerBase()

package dk.brarono.profile.user.homecharger

/**
 * The home charger list's marketing item: the list shows it as the card that presents the home
 * charger.
 */
object NoopClick : BottomConstraint() {
    override fun toString(): String = "MarketingCard"
}

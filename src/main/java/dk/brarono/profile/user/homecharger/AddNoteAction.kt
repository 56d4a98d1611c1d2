package dk.brarono.profile.user.homecharger

/**
 * The home charger list's buy-more item: the list shows it as the card that offers another
 * charger.
 */
object AddNoteAction : BottomConstraint() {
    override fun toString(): String = "BuyMoreCard"
}

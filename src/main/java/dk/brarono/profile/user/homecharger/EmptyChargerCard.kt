package dk.brarono.profile.user.homecharger

/**
 * The home charger list's empty item: the list holds it alone when the user has no charger.
 */
object EmptyChargerCard : BottomConstraint() {
    override fun toString(): String = "EmptyCard"
}

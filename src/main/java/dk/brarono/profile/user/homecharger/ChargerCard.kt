/*
 * Wraps one RennoFenChargerCardData as a BottomConstraint subtype with value equality.
 */
package dk.brarono.profile.user.homecharger

data class ChargerCard(
    val data: RennoFenChargerCardData
) : BottomConstraint()

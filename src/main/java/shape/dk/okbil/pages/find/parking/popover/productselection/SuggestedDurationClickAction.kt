/*
 * Binds one suggested duration to the click callback, so each invoke passes that same stored
 * duration along.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import dk.brarono.parkingkit.entities.SuggestedParkingDuration

internal class SuggestedDurationClickAction(
    private val onSuggestedDurationClicked: (SuggestedParkingDuration) -> Unit,
    private val suggestedDuration: SuggestedParkingDuration
) : () -> Unit {
    override fun invoke() = onSuggestedDurationClicked(suggestedDuration)
}

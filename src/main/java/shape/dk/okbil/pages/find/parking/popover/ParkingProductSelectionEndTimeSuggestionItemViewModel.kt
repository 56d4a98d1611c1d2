/*
 * Represents one tappable suggested-duration row. Its title is computed once from displayString
 * when the row is created. Pressing the row passes its duration to the shared callback.
 */
package shape.dk.okbil.pages.find.parking.popover

import android.view.View
import dk.brarono.parkingkit.entities.SuggestedParkingDuration
import dk.brarono.parkingkit.entities.displayString

data class ParkingProductSelectionEndTimeSuggestionItemViewModel(val suggestedParkingDuration: SuggestedParkingDuration, val selectedValue: (suggestedParkingDuration: SuggestedParkingDuration) -> Unit) {

    val endTimeSuggestionTitle = suggestedParkingDuration.displayString()

    fun onParkingProductSelectionEndTimeSuggestionPressed(v: View) {
        selectedValue(suggestedParkingDuration)
    }

}

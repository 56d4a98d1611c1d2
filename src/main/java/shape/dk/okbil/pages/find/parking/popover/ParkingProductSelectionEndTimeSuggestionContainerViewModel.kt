/*
 * Feeds a list binding with the suggested parking durations. reloadData rebuilds the items as one
 * row view model per duration, and every row shares the constructor's selectedValue callback. A
 * tap on any row therefore reports its duration to that one callback.
 */
package shape.dk.okbil.pages.find.parking.popover

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import dk.ok.android.obrono.R
import dk.brarono.parkingkit.entities.SuggestedParkingDuration
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class ParkingProductSelectionEndTimeSuggestionContainerViewModel constructor(private val selectedValue: (suggestedParkingDuration: SuggestedParkingDuration) -> Unit) {

    val items = ObservableArrayList<Any>()
    /**
     * Maps the row view model class to its layout, using the binding variable id given here.
     */
    val itemView = OnItemBindClass<Any>()
            .map(ParkingProductSelectionEndTimeSuggestionItemViewModel::class.java, 5, R.layout.item_parking_selection_suggestion_endtime_item)

    private val isHidden = ObservableBoolean()

    fun isHidden(): ObservableBoolean {
        return isHidden
    }

    fun reloadData(suggestionParkingDuration: List<SuggestedParkingDuration>?) {
        // Cleared first so old rows never mix with new ones. A null list leaves the list empty.
        items.clear()
        suggestionParkingDuration?.forEach {
            items.add(ParkingProductSelectionEndTimeSuggestionItemViewModel(it, selectedValue))
        }
    }
}

/*
 * Describes one immutable snapshot of the EV search sheet, which the view model replaces through
 * copy on each change, so collectors of its state flow always see a whole state.
 */
package app.parking.search

import common.Initial
import app.common.LoadingState2
import app.common.ValueProvider
import dk.brarono.evcharging.search.EVSearchButtonMode
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import app.location2.GeoLocation

data class EVSearchUiState(
    val buttonMode: EVSearchButtonMode,
    val isSheetVisible: Boolean,
    val query: String,
    val isPendingSelection: Boolean,
    val pendingBoundsEntry: ParkingSamples?,
    val entries: ValueProvider<List<ParkingSamples>>,
    val selectedLocation: GeoLocation?,
    val filter: AutoCompleteSearchFilter,
) {
    companion object {
        /**
         * Starting state: sheet and button hidden, blank query, no selection and entries not yet
         * loaded; the view model also sends this PlaceName filter to autocomplete when it is
         * created.
         */
        val INITIAL_STATE =
            EVSearchUiState(
                buttonMode = EVSearchButtonMode.Hidden,
                isSheetVisible = false,
                query = "",
                isPendingSelection = false,
                pendingBoundsEntry = null,
                entries = LoadingState2(Initial),
                selectedLocation = null,
                filter = AutoCompleteSearchFilter.PlaceName,
            )
    }
}

/*
 * Wraps a place search result as a list item. A click on the item goes to placeFetcher for
 * selection, and a click on its clear control goes to cacheDeleter for removal from history.
 */
package app.jalvanor

import android.view.View
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemPlaceProviderProtocol
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

data class PlaceItemViewModel constructor(
    override val searchResult: PlacesSearchResult,
    private val placeFetcher: ChartRangeFactory,
    private val cacheDeleter: DaldaTraViewModel
) : FindAddressListItemPlaceProviderProtocol {

    override fun placeClearClicked(view: View?) {
        cacheDeleter.removeFromHistory(searchResult)
    }

    override fun placeClicked(view: View?) {
        placeFetcher.onSearchItemSelected(searchResult)
    }

    /**
     * Equality, being a data class, compares all three properties, but toString is overridden and
     * prints the name AddressSearchListItemViewModel.
     */
    override fun toString(): String =
        "AddressSearchListItemViewModel(searchResult=$searchResult, placeFetcher=$placeFetcher, cacheDeleter=$cacheDeleter)"
}

/*
 * Wraps a favorite location as a list item. A click passes it to placeFetcher for selection, and
 * its icon comes from the location itself.
 */
package app.jalvanor

import android.view.View
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemFavoriteLocationProviderProtocol
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.retrieveIcon
import search.SearchItem

class FavoriteLocationItemViewModel(
    private val placeFetcher: ChartRangeFactory,
    override val searchResult: SearchItem
) : FindAddressListItemFavoriteLocationProviderProtocol {

    override fun placeClicked(view: View?) {
        placeFetcher.onSearchItemSelected(searchResult)
    }

    /**
     * The cast runs at construction, so a searchResult that isn't a FavoriteLocation fails there
     * rather than on first use.
     */
    override val favoriteLocation: FavoriteLocation =
        (searchResult as FavoriteLocation)

    override val icon: Int
        get() = favoriteLocation.retrieveIcon()
}

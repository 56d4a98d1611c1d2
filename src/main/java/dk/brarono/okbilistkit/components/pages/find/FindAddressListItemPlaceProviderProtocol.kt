/*
 * Describes a place row in the find-address list: its place search result, plus a clear-button
 * callback.
 */
package dk.brarono.okbilistkit.components.pages.find

import android.view.View
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

interface FindAddressListItemPlaceProviderProtocol : FindAddressListProviderProtocol {
    val searchResult: PlacesSearchResult

    fun placeClearClicked(view: View?)
}

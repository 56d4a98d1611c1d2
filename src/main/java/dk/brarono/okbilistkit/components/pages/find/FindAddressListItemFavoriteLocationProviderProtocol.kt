/*
 * Describes a favorite-location row in the find-address list: an icon resource, the stored
 * favorite location and its search item.
 */
package dk.brarono.okbilistkit.components.pages.find

import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import search.SearchItem

interface FindAddressListItemFavoriteLocationProviderProtocol : FindAddressListProviderProtocol {
    val icon: Int
    val favoriteLocation: FavoriteLocation
    val searchResult: SearchItem
}

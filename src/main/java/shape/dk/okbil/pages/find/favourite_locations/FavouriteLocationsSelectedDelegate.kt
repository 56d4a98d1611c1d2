/*
 * Callback through which the map list reports the favourite location the user picked.
 */
package shape.dk.okbil.pages.find.favourite_locations

import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation

interface FavouriteLocationsSelectedDelegate {
    fun selectedFavoriteLocation(favouriteLocation: FavoriteLocation)
}

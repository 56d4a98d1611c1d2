package app.favoritelocations

import dk.brarono.okbilistkit.entities.favorite_locations.Place

/**
 * Hands the place chosen in the address search to the favourite-location detail card. Index 0 is
 * the address field, the one the change-address click opens the search for.
 */
class FavoriteLocationSelectionListener(
    val viewModel: FavoriteLocationDetailViewModel,
    val index: Int,
) : (Place) -> Unit {
    override fun invoke(place: Place) {
        viewModel.onPlaceSelected(place)
    }
}

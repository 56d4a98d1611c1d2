package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol

/**
 * Simple wrapper around favoriteLocations that falls back to an empty list when no favorites are available.
 */
class StationPopoverFavoriteLocationSelectionComponent(
    private val favoriteLocationsComponent: FavoriteLocationsComponentProtocol
) : Component(), StationPopoverFavoriteLocationSelectionComponentInterface {

    override fun favoriteLocations(): Promise<List<FavoriteLocationType>, Throwable, Any?> {
        val promise = Promise<List<FavoriteLocationType>, Throwable, Any?>()
        async {
            // A failed or null result becomes an empty list, so callers of this promise get a list
            // instead of the wrapped component's failure.
            val favourites = favoriteLocationsComponent.favoriteLocations().waitForResult().valueOrNull ?: emptyList()
            promise.returnValue(favourites)
        }
        return promise
    }
}

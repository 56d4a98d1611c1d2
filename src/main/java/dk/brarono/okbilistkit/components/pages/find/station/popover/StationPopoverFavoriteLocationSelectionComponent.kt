/*
 * Adapts the favorite-locations model component for the station popover. It waits for that
 * component's result in the background and resolves its own promise with the list.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol

/**
 * Simple wrapper around favoriteLocations that falls back to an empty list when no favorites are available.
 */
class StationPopoverFavoriteLocationSelectionComponent(
    private val favoriteLocationsComponent: FavoriteLocationsComponentProtocol
) : Component(), StationPopoverFavoriteLocationSelectionComponentInterface {

    override fun favoriteLocations(): Promise<List<FavoriteLocation>, Throwable, Any?> {
        // Returned at once and resolved later inside the async block, so callers must wait on it.
        val promise = Promise<List<FavoriteLocation>, Throwable, Any?>()
        async {
            // A null valueOrNull becomes an empty list, so this promise gets a list even then.
            val favourites = favoriteLocationsComponent.favoriteLocations().waitForResult().valueOrNull as List<FavoriteLocation>? ?: emptyList()
            promise.returnValue(favourites)
        }
        return promise
    }
}

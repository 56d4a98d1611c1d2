package dk.brarono.okbilistkit.components.pages.user.favorite_locations

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation

/**
 * Page-level access to favorite locations, where each subscriber is identified by its own key and
 * is notified with the whole list each time it changes.
 */
interface FavoriteLocationsPageComponentProtocol {
    fun observeFavoriteLocations(key: ObserverKey): Promise<List<FavoriteLocation>, Throwable, List<FavoriteLocation>>
    fun stopObservingFavoriteLocations(key: ObserverKey)
}

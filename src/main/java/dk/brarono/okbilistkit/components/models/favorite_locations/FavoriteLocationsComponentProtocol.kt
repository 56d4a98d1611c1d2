package dk.brarono.okbilistkit.components.models.favorite_locations

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

/**
 * The `FavoriteLocationsComponentProtocol` protocol defines a component that can retrieve and observe
 * a list of favorite locations.
 */
interface FavoriteLocationsComponentProtocol {
    /**
     * Fetches the favorite locations.
     *
     * @return A promise that will return the favorite locations.
     */
    fun favoriteLocations(): Promise<Any?, Throwable, Any?>

    /**
     * Adds an observer to favorite locations.
     *
     * @param key The observer's key.
     *
     * @return A promise that will return the favorite locations.
     */
    fun observeFavoriteLocations(key: ObserverKey): Promise<Any?, Throwable, Any?>

    /**
     * Removes an observer to favorite locations by key.
     *
     * @param key The observer's key.
     */
    fun stopObservingFavoriteLocations(key: ObserverKey)
}

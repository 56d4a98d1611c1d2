/*
 * Declares a favourite locations source that offers a one-off fetch plus an observation that
 * starts and stops with the same ObserverKey.
 */
package dk.brarono.okdevicekit.model.favorite_locations

import dk.brarono.componentkit3.Promise

import app.common.ObserverKey

interface FavoriteLocationsServiceProviderProtocol {

    fun favoriteLocations(): Promise<Any?, Throwable, Any?>

    fun observeFavoriteLocations(key: ObserverKey): Promise<Any?, Throwable, Any?>

    /**
     * Returns nothing, unlike its siblings, so stopping cannot be awaited through a Promise.
     */
    fun stopObservingFavoriteLocations(key: ObserverKey)
}

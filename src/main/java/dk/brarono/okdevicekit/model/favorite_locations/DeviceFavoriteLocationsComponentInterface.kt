/*
 * Combines the added, updated and deleted favourite location callbacks from its two parents with a
 * call that fetches the favourite locations.
 */
package dk.brarono.okdevicekit.model.favorite_locations

import dk.brarono.componentkit3.Promise

interface DeviceFavoriteLocationsComponentInterface : AddedFavoriteLocationInterface, FavoriteLocationDetailsServiceProviderInterface {
    fun favoriteLocations(): Promise<Any?, Throwable, Any?>
}

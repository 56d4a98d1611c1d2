/*
 * Closed set of favorite-location failures; each case is a singleton object, comparable by
 * identity.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class FavoriteLocationsError : HandleableException() {
    object noFavoriteLocations : FavoriteLocationsError()

    object unknown : FavoriteLocationsError()
}

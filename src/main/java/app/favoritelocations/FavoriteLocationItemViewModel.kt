/*
 * Wraps one FavoriteLocation for a list row. Its name and address are read once at construction,
 * so later edits to the location don't change them.
 */
package app.favoritelocations

import app.action.EventDispatcher
import app.bindings.AppContext

import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation

class FavoriteLocationItemViewModel(
    val location: FavoriteLocation
) {
    private val tracker by lazy { EventDispatcher.instance }

    private val appContext by lazy { AppContext.applicationContext() }

    val name = location.name
    val address = location.address

}

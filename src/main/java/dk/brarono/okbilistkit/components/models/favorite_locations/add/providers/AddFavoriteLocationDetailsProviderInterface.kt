/*
 * Defines a favorite-location add provider: status hooks without results, and an add call
 * returning a componentkit3 Promise.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add.providers

import dk.brarono.componentkit3.Promise

interface AddFavoriteLocationDetailsProviderInterface {
    fun addingFavoriteLocation()
    fun failedAddingFavoriteLocation()
    fun addFavoriteLocation(): Promise<Any?, Throwable, Any?>
}

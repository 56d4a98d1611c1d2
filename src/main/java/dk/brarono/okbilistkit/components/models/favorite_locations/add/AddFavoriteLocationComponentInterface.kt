/*
 * Declares the entry point for adding a favorite location, taking a status component and a details
 * provider and promising a Boolean result.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.componentkit3.Promise

interface AddFavoriteLocationComponentInterface {
    /**
     * Adds a favorite location.
     */
    fun addFavoriteLocation(
        addFavoriteLocationStatusComponent: AddFavoriteLocationStatusComponentInterface,
        addFavoriteLocationDetailsProvider: AddFavoriteLocationDetailsProviderInterface
    ): Promise<Boolean, Throwable, Any?>
}

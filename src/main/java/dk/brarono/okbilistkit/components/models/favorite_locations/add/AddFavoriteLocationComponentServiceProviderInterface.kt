/*
 * Declares one call that hands an add-favorite-location response onward and promises an untyped
 * result.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.componentkit3.Promise

interface AddFavoriteLocationComponentServiceProviderInterface {
    fun addedFavoriteLocation(addResult: AddFavoriteLocationResponse): Promise<Any?, Throwable, Any?>
}

/*
 * Adapts an added-favorite-location service to the service provider interface. It takes an add
 * response, passes only its device to the wrapped service, and returns that service's promise
 * unchanged.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.favorite_locations.AddedFavoriteLocationInterface

class AddFavoriteLocationComponentServiceProviderComponent(
    private val addedFavoriteLocationComponent: AddedFavoriteLocationInterface
) : Component(), AddFavoriteLocationComponentServiceProviderInterface {
    override fun addedFavoriteLocation(addResult: AddFavoriteLocationResponse): Promise<Any?, Throwable, Any?> {
        return addedFavoriteLocationComponent.addedFavoriteLocation(addResult.device)
    }
}

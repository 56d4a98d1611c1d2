/*
 * Makes the favorite-location add provider contract available as a componentkit3 Component, so one
 * instance can serve both as a Component and wherever AddFavoriteLocationDetailsProviderInterface
 * is expected.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add.providers

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

class AddFavoriteLocationDetailsProviderComponent : Component(), AddFavoriteLocationDetailsProviderInterface {
    override fun addFavoriteLocation(): Promise<Any?, Throwable, Any?> {
        TODO("not implemented")
    }

    override fun failedAddingFavoriteLocation() {
        TODO("not implemented")
    }

    override fun addingFavoriteLocation() {
        TODO("not implemented")
    }
}

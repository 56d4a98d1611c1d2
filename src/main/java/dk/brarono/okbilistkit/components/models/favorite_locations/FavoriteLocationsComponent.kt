package dk.brarono.okbilistkit.components.models.favorite_locations

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationsServiceProviderProtocol

/**
 * Component for fetching and observing favorite locations.
 *
 * @param serviceProvider    Provider that the favorite locations are fetched and observed through.
 */
class FavoriteLocationsComponent(
    private val serviceProvider: FavoriteLocationsServiceProviderProtocol
) : Component(), FavoriteLocationsComponentProtocol {
    /**
     * Pure pass-through; all fetching and observing is done by serviceProvider.
     */
    override fun favoriteLocations(): Promise<Any?, Throwable, Any?> {
        return serviceProvider.favoriteLocations()
    }

    /**
     * Registers under key; stop with the same key via stopObservingFavoriteLocations.
     */
    override fun observeFavoriteLocations(key: ObserverKey): Promise<Any?, Throwable, Any?> {
        return serviceProvider.observeFavoriteLocations(key)
    }

    override fun stopObservingFavoriteLocations(key: ObserverKey) {
        serviceProvider.stopObservingFavoriteLocations(key)
    }
}

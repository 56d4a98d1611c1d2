/*
 * Relays favourite-location observation from the model-level component. Observe and stop calls are
 * passed on with the caller's key. At construction the component also subscribes once under its
 * own key. On the component's dispatcher it then stores each incoming list and passes it on
 * asynchronously to the promises held in its weak observer map.
 */
package dk.brarono.okbilistkit.components.pages.user.favorite_locations

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import java.util.WeakHashMap

class FavoriteLocationsPageComponent(
    private val favoriteLocationsComponent: FavoriteLocationsComponentProtocol,
) : Component(),
    FavoriteLocationsPageComponentProtocol {
    /**
     * This component's own subscription key, kept apart from the keys that callers pass in.
     */
    private val observerKey = ObserverKey()
    /**
     * Keys are held weakly, so an entry can drop out once its ObserverKey is no longer referenced
     * anywhere else.
     */
    private val observers = WeakHashMap<ObserverKey, Promise<List<FavoriteLocation>, Throwable, List<FavoriteLocation>>>()
    private var favoriteLocations = listOf<FavoriteLocation>()

    init {
        setupObserving()
    }

    override fun observeFavoriteLocations(key: ObserverKey): Promise<List<FavoriteLocation>, Throwable, List<FavoriteLocation>> {
        // The favourite locations component notifies with the whole list of locations.
        return favoriteLocationsComponent.observeFavoriteLocations(key) as Promise<List<FavoriteLocation>, Throwable, List<FavoriteLocation>>
    }

    override fun stopObservingFavoriteLocations(key: ObserverKey) {
        // Stopping runs inside async, so it may finish after this call has already returned.
        async { favoriteLocationsComponent.stopObservingFavoriteLocations(key) }
    }

    private fun notifyObservers(favoriteLocations: List<FavoriteLocation>) {
        async {
            observers.keys.forEach {
                // Each key is looked up again, and an entry removed since iteration began gives
                // null and is skipped by the safe call.
                observers[it]?.notify(notification = favoriteLocations)
            }
        }
    }

    private fun setupObserving() {
        favoriteLocationsComponent.observeFavoriteLocations(observerKey)
            .onNotification(dispatcher = dispatcher) { favoriteLocations ->
                this.favoriteLocations = favoriteLocations as List<FavoriteLocation>
                notifyObservers(favoriteLocations)
            }
    }
}

/*
 * Fetches the restricted charging locations, caches them and publishes them, and fetches them
 * again on every login or logout notification. A successful fetch flags each location as
 * restricted. It then stores the list in the cache field and pushes it to both a StateHolder and a
 * StateFlow. If the list is non-empty it asks the region status watcher to watch restricted
 * locations, and it prefetches organization logos in a separate coroutine. Errors are logged and
 * cancellations are ignored, so the previous cache and streams stay as they were.
 */
package dk.brarono.evcharging.remote.model.restricted

import android.content.Context
import app.common.ObserverKey
import app.common.StateHolder
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.model.map.EVChargingStatusRegionWatcherProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import app.evcharging.model.EVIdentifier
import coil3.SingletonImageLoader
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import imagerequest.ImageRequestOptions
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging2.Logger2 as Logger
import dagger.Lazy

class EVRestrictedLocationsComponent(
    private val requestComponent: EVRestrictedLocationsRequestProtocol,
    private val userLoginObserverProvider: EVUserLoginObserverProviderProtocol,
    val restrictedLocationsLogosRepository: RestrictedLocationsLogosRepository,
    val context: Context,
    private val regionStatusWatcher: Lazy<EVChargingStatusRegionWatcherProtocol>
) : Component(), EVRestrictedLocationsComponentProtocol {

    /**
     * Holds the last successful result, already flagged as restricted. It starts empty, so the
     * lookups return an empty list or null until the first refresh succeeds.
     */
    private var restrictedLocations: List<EVChargingLocation> = emptyList()

    override val restrictedLocationsStream: StateHolder<List<EVChargingLocation>> = StateHolder { async(it) }

    /**
     * Seeded with the empty initial list; only a successful refresh replaces its value.
     */
    private val _locationsFlow = MutableStateFlow(restrictedLocations)
    override val restrictedLocationsFlow: StateFlow<List<EVChargingLocation>>
        get() = _locationsFlow.asStateFlow()

    private val userLogInOrOutObserverKey = ObserverKey()

    init {
        // Any login or logout notification runs refresh on this component's dispatcher, so the
        // cache follows the current user.
        userLoginObserverProvider.stream.lookupPromise(userLogInOrOutObserverKey).onNotification(dispatcher) {
            refresh()
        }
    }

    override fun cachedLocations(): List<EVChargingLocation> = synchronized(restrictedLocations) { restrictedLocations }

    /**
     * Returns the first cached location whose id matches, or null if none match.
     */
    override fun cachedLocation(locationId: EVIdentifier): EVChargingLocation? = synchronized(restrictedLocations) {
        restrictedLocations.firstOrNull { it.locationId == locationId }
    }

    override fun refresh() {
        async {
            // Waits for the request to settle, then branches on success, error or cancellation.
            when (val result = requestComponent.restrictedLocations().waitForResult()) {
                is Result.Success -> {
                    Logger.info("[EVRestrictedLocationsComponent] Got ${result.value.size} restricted locations")
                    // Copies every fetched location with isRestricted set to true; for example,
                    // three fetched locations become three flagged copies.
                    val locations = result.value.map { it.copy(isRestricted = true) }
                    // The cache is updated before either stream, so a subscriber that calls
                    // cachedLocations on notification sees the new list.
                    restrictedLocations = locations
                    restrictedLocationsStream.dispatch(locations)
                    _locationsFlow.value = locations

                    // An empty result skips starting the restricted region watch.
                    if (result.value.isNotEmpty()) {
                        regionStatusWatcher.get().watchRestricted()
                    }

                    // Logo prefetching runs in its own coroutine, so the refresh itself does not
                    // wait for images.
                    coroutineScope.launch { prefetchLocationLogos(result.value) }
                }

                is Result.Error -> Logger.error("[EVRestrictedLocationsComponent] Failed to fetch restricted locations \\(${result.error})")
                is Result.Cancelled -> Unit
            }
        }
    }

    /**
     * Gathers both logo links of each location and drops nulls. For example, two locations with
     * one link each plus one with both yields three URLs. The repository fetch and the per-URL
     * image-loader requests then run concurrently with shared request options.
     */
    suspend fun prefetchLocationLogos(locations: List<EVChargingLocation>) = coroutineScope {
        val logoUrls = locations.map { listOfNotNull(it.organizationLogoLink, it.compactOrganizationLogoLink) }.flatten()

        launch { restrictedLocationsLogosRepository.fetchLogos(logoUrls) }
        launch {
            logoUrls.forEach { logoUrl ->
                val builder = ImageRequestBuilder(context)
                builder.data(logoUrl)
                ImageRequestOptions.applyTo(builder)
                val request = builder.build()
                async {
                    SingletonImageLoader.get(context).execute(request)
                }
            }
        }
    }
}

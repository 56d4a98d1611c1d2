/*
 * Feeds region-based connector statuses to the locations component: every map status emission is
 * forwarded to the subscriber, and geohash and restricted watches go to the provider on a
 * background scope. Invalidation also reports an invalidatedCache error.
 */
package dk.brarono.evcharging.remote.model.connector_status

import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingStatusRegionWatcherProtocol
import dk.brarono.evcharging.shared.entities.EVConnectorStatusError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging2.Logger2 as Logger

/**
 * Supplies location models with region based connector statuses
 */
class EVConnectorStatusRegionComponent(
    private val subscriber: EVChargingLocationsComponentProtocol,
    private val backend: EVConnectorStatusProviderProtocol
) : Component(), EVChargingStatusRegionWatcherProtocol {

    // Reactions
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * A StateFlow never completes, so this collection runs for the scope's lifetime, starting with
     * the current value.
     */
    init {
        scope.launch {
            backend.mapConnectorStatuses.collect { subscriber.onUpdateConnectorStatus(it) }
        }
    }

    override fun invalidateCaches() {
        scope.launch { backend.invalidate() }
        // Reported at once, not after the launched invalidate finishes.
        subscriber.onConnectorStatusError(EVConnectorStatusError.invalidatedCache)
    }

    override fun watch(geoHashes: List<String>) {
        scope.launch { backend.watchGeoHashes(geoHashes) }
    }

    override fun watchRestricted() {
        Logger.log("Will update connector status backend watching for restricted stations")

        scope.launch { backend.watchRestricted() }
    }
}

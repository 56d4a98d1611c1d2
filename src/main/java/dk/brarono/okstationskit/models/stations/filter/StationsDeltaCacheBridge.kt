/*
 * Keeps the cached station list in one in-memory field, which each write replaces whole and
 * removal resets to empty.
 */
package dk.brarono.okstationskit.models.stations.filter

import dk.brarono.okstationskit.entities.StationProtocol

class StationsDeltaCacheBridge : StationsDeltaCache {
    private var cache: List<StationProtocol> = emptyList()

    override fun cache(value: List<StationProtocol>) {
        cache = value
    }

    override fun readCache(): List<StationProtocol> = cache

    override fun removeCache() {
        cache = emptyList()
    }
}

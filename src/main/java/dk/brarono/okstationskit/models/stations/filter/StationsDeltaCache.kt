/*
 * Storage contract for the last station list that a delta was computed against.
 */
package dk.brarono.okstationskit.models.stations.filter

import dk.brarono.okstationskit.entities.StationProtocol

interface StationsDeltaCache {
    fun cache(value: List<StationProtocol>)
    fun readCache(): List<StationProtocol>
    fun removeCache()
}

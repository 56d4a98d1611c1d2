/*
 * Compares a new station list with the one held in a StationsDeltaCache, matching stations by ID,
 * and then stores the new list as the baseline for the next comparison. If the cache cannot be
 * read, the result counts every station as added.
 */
package dk.brarono.okstationskit.models.stations.filter

import dk.brarono.okstationskit.entities.StationProtocol
import app.logging2.Logger2.AutoStartLogger

internal class StationsDeltaCreator {

    fun delta(
        stations: List<StationProtocol>,
       stationCache: StationsDeltaCache
    ): StationsDelta {

        // On a failed read this returns early, so the cache is not rewritten on this path.
        val previousStations = try {
            stationCache.readCache()
        } catch (exception: Exception) {
            return this.freshDelta(stations)
        }

        val stationIDs = stations.map(StationProtocol::id).toSet()
        val previousStationIDs = previousStations.map(StationProtocol::id).toSet()

        val addedIDs = stationIDs.subtract(previousStationIDs)
        val removedIDs = previousStationIDs.subtract(stationIDs)
        // Updated means present in both lists, whether or not any field changed. For example,
        // previous IDs {1,2} and current IDs {2,3} give added [3], removed [1] and updated [2].
        val updatedIDs = stationIDs.intersect(previousStationIDs)

        // When an ID appears more than once, the first matching station is taken.
        val added = addedIDs.mapNotNull { stations.firstOrNull { station -> station.id == it } }
        val updated = updatedIDs.mapNotNull { stations.firstOrNull { station -> station.id == it } }
        val removed = removedIDs.mapNotNull { previousStations.firstOrNull { station -> station.id == it } }

        // A failed write is only logged, and the computed delta is still returned.
        try {
            stationCache.cache(stations)
        } catch (exception: Exception) {
            AutoStartLogger.debug("Failed to cache stations - $exception")
        }

        AutoStartLogger.verbose("delta | stations: " + stations.size + " | added: " + addedIDs.size + " | updated: " + updatedIDs.size + " removed: " + removedIDs.size)

        return StationsDelta(stations = stations, added = added, updated = updated, removed = removed)
    }

    fun freshDelta(stations: List<StationProtocol>) = StationsDelta(stations = stations, added = stations, updated = emptyList(), removed = emptyList())

}

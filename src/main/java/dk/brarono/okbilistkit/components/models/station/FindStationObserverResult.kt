/*
 * Holds one outcome of a station search for observers: either an error value or the list of found
 * stations.
 */
package dk.brarono.okbilistkit.components.models.station

import dk.brarono.okstationskit.entities.StationProtocol

sealed class FindStationObserverResult {
    data class error(val error: FindStationComponentError) : FindStationObserverResult()

    data class success(val stations: List<StationProtocol>) : FindStationObserverResult()
}

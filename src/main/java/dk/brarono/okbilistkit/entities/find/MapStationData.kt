/*
 * Holds four reassignable station lists, each empty by default, so a caller can fill only the
 * lists it needs.
 */
package dk.brarono.okbilistkit.entities.find

import dk.brarono.okstationskit.entities.StationProtocol

data class MapStationData(
    var sortedStations: List<StationProtocol> = emptyList(),
    var removedStations: List<StationProtocol> = emptyList(),
    var addedStations: List<StationProtocol> = emptyList(),
    var updatedStations: List<StationProtocol> = emptyList()
)

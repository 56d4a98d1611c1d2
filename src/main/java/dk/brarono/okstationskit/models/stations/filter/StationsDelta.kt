/*
 * Result of comparing a station list with the one seen before, holding the full current list plus
 * the stations added, kept and dropped since then.
 */
package dk.brarono.okstationskit.models.stations.filter

import dk.brarono.okstationskit.entities.StationProtocol

data class StationsDelta(
    val stations: List<StationProtocol>,
    val added: List<StationProtocol>,
    val updated: List<StationProtocol>,
    val removed: List<StationProtocol>
) {
    companion object {
        fun empty() = StationsDelta(
            stations = emptyList(), added = emptyList(), updated = emptyList(), removed = emptyList()
        )
    }
}

/*
 * Outcome of a station search: either a list of StationProtocol results or the Exception that made
 * it fail.
 */
package dk.brarono.okbilistkit.entities.station.search

import dk.brarono.okstationskit.entities.StationProtocol

sealed class StationSearchResultStatus {
	data class content(val result: List<StationProtocol>) : StationSearchResultStatus()
	data class failure(val error: Exception) : StationSearchResultStatus()
}

/*
 * Defines the search page contract: searchText results arrive asynchronously on searchResultsFlow,
 * while history operations return promises of station lists.
 */
package dk.brarono.okbilistkit.components.models.station

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.station.search.StationSearchResultStatus
import dk.brarono.okstationskit.entities.StationProtocol
import kotlinx.coroutines.flow.SharedFlow

interface FindStationSearchPageComponentInterface {
    /**
     * searchText returns nothing, so this flow is the only way its results reach a caller.
     */
    val searchResultsFlow: SharedFlow<StationSearchResultStatus>
    fun lookupStation(station: StationProtocol): Promise<StationProtocol, Throwable, Any?>
    fun removeStationSearchFromHistory(station: StationProtocol): Promise<List<StationProtocol>, Throwable, Any?>
    /**
     * Resolves with stations in stored history order.
     */
    fun retrieveHistory(): Promise<List<StationProtocol>, Throwable, Any?>

    fun searchText(search: String)

    //region Observe and stop observe location changes through sort component
    fun setupLocationObserving()
    fun stopLocationObserving()
    //endregion
}

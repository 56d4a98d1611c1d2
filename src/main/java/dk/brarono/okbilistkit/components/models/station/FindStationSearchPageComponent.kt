/*
 * Backs a station search page by keeping an in-memory copy of the sorted station list, filtering
 * it by typed text and publishing each outcome on a shared flow. Search history is stored by
 * station id in the cache component. History reads turn those ids back into stations through the
 * stations component. Location observing is passed straight to the sort component.
 */
package dk.brarono.okbilistkit.components.models.station

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.station.search.StationSearchCacheComponentProtocol
import dk.brarono.okbilistkit.entities.station.search.StationSearchResultStatus
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.Locale

class FindStationSearchPageComponent(
    private val stationComponent: OKStationsComponentProtocol,
    internal val stationSortComponent: StationSortComponentInterface,
    private val stationSearchCacheComponent: StationSearchCacheComponentProtocol
) : Component(), FindStationSearchPageComponentInterface {

    internal val observerKey = ObserverKey()
    /**
     * Stays empty until the first non-null sorted-stations notification arrives; searchText
     * reports failure while it is empty.
     */
    internal var memoryCachedStations: List<StationProtocol> = emptyList()

    /**
     * With no replay, a result emitted while no collector is subscribed is lost. The one extra
     * buffer slot lets a result wait for a slow collector without suspending emit.
     */
    private val _searchResultsFlow = MutableSharedFlow<StationSearchResultStatus>(extraBufferCapacity = 1)
    override val searchResultsFlow = _searchResultsFlow.asSharedFlow()

    private suspend fun notifyObservers(result: StationSearchResultStatus) {
        _searchResultsFlow.emit(result)
    }

    init {
        async {
            stationSearchCacheComponent.configure()
            // Runs only after the cache has been configured, inside the same outer block.
            async {
                stationSortComponent.sortedOKStations(observerKey)
                    .onNotification(dispatcher) {
                        // Null lists are ignored, so the previous stations are kept rather than
                        // cleared.
                        if (it.first != null) {
                            memoryCachedStations = it.first!!
                        }
                    }
            }
        }
    }

    override fun lookupStation(station: StationProtocol): Promise<StationProtocol, Throwable, Any?> {
        val promise = Promise<StationProtocol, Throwable, Any?>()
        async {
            // The save finishes before the promise resolves with the same, unchanged station.
            stationSearchCacheComponent.saveStationSearch(station.id)
            promise.returnValue(station)
        }
        return promise
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeStationSearchFromHistory(station: StationProtocol): Promise<List<StationProtocol>, Throwable, Any?> {
        // Maps the history returned after removal back to stations, waiting on one lookup per id.
        // Ids that do not resolve are dropped, and a null history gives an empty list.
        return stationSearchCacheComponent.removeStationSearchFromHistory(station.id)
            .mapValue({ searchHistory ->
                searchHistory?.history.orEmpty().mapNotNull {stationHistoryObservation ->
                    stationComponent.okStationWith(stationHistoryObservation.id).waitForResult().valueOrNull
                }
            }, dispatcher) as Promise<List<StationProtocol>, Throwable, Any?>
    }

    @Suppress("UNCHECKED_CAST")
    override fun retrieveHistory() : Promise<List<StationProtocol>, Throwable, Any?> {
        // Uses the same id-to-station mapping as removal.
        return stationSearchCacheComponent.retrieveHistory()
            .mapValue({ searchHistory ->
                searchHistory?.history.orEmpty().mapNotNull {stationHistoryObservation ->
                    stationComponent.okStationWith(stationHistoryObservation.id).waitForResult().valueOrNull
                }
            }, dispatcher) as Promise<List<StationProtocol>, Throwable, Any?>
    }

    override fun searchText(search: String) {
        async {
            // A failure, rather than empty content, separates "stations not loaded" from "no
            // matches".
            if (memoryCachedStations.isEmpty()) {
                notifyObservers(
                    StationSearchResultStatus.failure(
                        Exception("Empty stations list")
                    )
                )
                return@async
            }
            // Only the query is lowercased, and an empty query matches every station: "" returns
            // the whole cached list.
            val filteredStations = memoryCachedStations.filter {
                it.searchString.contains(
                    search.lowercase(Locale.getDefault())
                )
            }
            notifyObservers(StationSearchResultStatus.content(filteredStations))
        }
    }

    //region Observe and stop observe location changes through sort component
    override fun setupLocationObserving() {
        stationSortComponent.setupLocationObserving()
    }

    override fun stopLocationObserving() {
        stationSortComponent.stopLocationObserving()
    }
    //endregion
}

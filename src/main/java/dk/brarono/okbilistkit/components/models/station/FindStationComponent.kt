/*
 * Filters and orders stations for a find-station screen, and reads and saves the map filter
 * setting. observeStations subscribes under an observer key to the sort component. Each
 * notification carries a pair: a station list and a map keyed by station id. The first list is
 * filtered by facility and cached in filteredStations. Later notifications that carry a map only
 * refresh distances on that cached list and re-sort it. resetFilteredStations clears the cache, so
 * the next notification filters the full list again.
 */
package dk.brarono.okbilistkit.components.models.station

import app.common.ObserverKey
import app.logging2.Logger2
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.application.configuration.entities.LocalSettings
import dk.brarono.okbilistkit.entities.find.FindStationSettings
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import java.io.IOException

internal class FindStationComponent(private val stationSortComponent: StationSortComponentInterface, private val applicationSettingsComponent: AppConfigurationModule) : Component(), FindStationComponentInterface {

    /**
     * Cache shared by successive notifications; while null, the next notification filters the full
     * station list instead of re-sorting.
     */
    private var filteredStations: List<StationProtocol>? = null

    override fun setMapFilterTo(filter: MapFilter) {
        // Fire-and-forget: callers get no result and cannot tell whether the setting was saved.
        async { applicationSettingsComponent.setMapFilterType(filter) }
    }

    override fun findStationSettings(): Promise<FindStationSettings, IOException, Any?> {
        return promiseAsync {
            val appSettings = applicationSettingsComponent.localSettings().waitForResult()
            // A failed settings lookup and a stored null filter both give null here and fall
            // through to the default.
            val mapFilterType = (appSettings.valueOrNull as LocalSettings?)?.mapFilter
            if (mapFilterType != null) {
                Logger2.verbose("[Filters] findStationSettings return appSettings.mapFiltler = $mapFilterType")
                success(FindStationSettings(mapFilterType))
            } else {
                Logger2.verbose("[Filters] findStationSettings return mapFilterType stations pump || appSettings=${appSettings.valueOrNull} // s.mapFilter=${(appSettings.valueOrNull as LocalSettings?)?.mapFilter}")
                // Default when no filter is stored: the fuel stations filter.
                success(FindStationSettings(MapFilter.stations.fuel()))
            }
        }
    }

    private fun sorted(stations: List<StationProtocol>?, filter: StationFacility?, allFilterProducts: List<StationFacility>?): List<StationProtocol> =
        if (filter == null) {
            // A null filter keeps every station; a null list always becomes an empty list.
            stations ?: emptyList()
        } else {
            if (filter == StationFacility.fuel) {
                // Fuel also matches truck facilities, so a station listing only truck still passes
                // the fuel filter.
                stations?.filter { it.facilities.contains(StationFacility.fuel) || it.facilities.contains(StationFacility.truck) } ?: emptyList()
            } else {
                stations?.filter { it.facilities.contains(filter) } ?: emptyList()
            }
        }


    override fun observeStations(
        key: ObserverKey,
        filter: StationFacility,
        allFilterProducts: List<StationFacility>,
    ): Promise<FindStationObserverResult, Throwable, Any?> {
        // One promise is returned at once and receives a notify for every update from the sort
        // component, never a single final value.
        val promise: Promise<FindStationObserverResult, Throwable, Any?> = Promise()

        async {
            stationSortComponent.sortedOKStations(key).onNotification(dispatcher) { pair ->
                val first = pair.first
                val second = pair.second
                // A missing station list is reported as an error, and the cached list is left as
                // it was.
                if (first == null) {
                    Logger2.debug("[StationsKit] [observeStations] stations null error")
                    promise.notify(FindStationObserverResult.error(FindStationComponentError.stationsUnavailable))
                } else {
                    // Re-sort path: taken only when a map arrived and a filtered list is already
                    // cached; the filter arguments are not applied again here.
                    if (second != null && filteredStations != null) {
                        Logger2.verbose("[StationsKit] [observeStations] filter current with HashMap")
                        // Works on a copy of the cache, and the caller also gets a copy, so the
                        // cached list itself is never handed out.
                        val filteredSorted = ArrayList(filteredStations ?: emptyList())
                        filteredStations = sorted(filteredSorted, HashMap(second))
                        promise.notify(FindStationObserverResult.success(ArrayList(filteredStations ?: emptyList())))

                    } else {
                        // First or reset path: filters the full list and stores the result as the
                        // new cache.
                        val sorted = ArrayList(sorted(first, filter, allFilterProducts))
                        filteredStations = sorted
                        Logger2.verbose("[StationsKit] [observeStations] filter with Products")
                        promise.notify(FindStationObserverResult.success(sorted))
                    }
                }
            }
        }
        return promise
    }

    // Copies the updated distances onto the old stations and orders them by distance to the user.
    private fun sorted(oldStations: List<StationProtocol>, newStationsMap: HashMap<Int, StationProtocol>): List<StationProtocol> =
        oldStations.map {
            // Stations whose id is missing from the map keep their old distance. For example,
            // cached A(id 1, 500) and B(id 2, 200) with map {1: 100} give A=100, so the order
            // becomes A, B.
            newStationsMap[it.id]?.apply {
                it.lineOfSightDistanceToUser = lineOfSightDistanceToUser
            }
            it
        }.map {
            Pair(it, it.lineOfSightDistanceToUser)
        }.sortedBy {
            it.second
        }.map {
            it.first
        }

    /**
     * Stops the updates under this key; use the key passed to observeStations.
     */
    override fun stopObserveStations(key: ObserverKey) {
        async {
            stationSortComponent.removeObserver(key)
        }
    }

    override fun retryStationsAfterError() {
        async {
            stationSortComponent.retryStationsAfterError()
        }
    }

    override fun resetFilteredStations() {
        async {
            // The next notification then takes the full filtering path.
            filteredStations = null
        }
    }

}

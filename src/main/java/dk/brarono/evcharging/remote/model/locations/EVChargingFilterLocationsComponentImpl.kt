/*
 * Wraps another charging locations component and republishes each of its results on its own
 * stream, dropping stations without available connectors while hiding is on, and emits cluster and
 * station coordinates on a replaying shared flow. A wrapped result goes through
 * handleLocationsResult, which launches the position emit and then dispatches the filtered copy.
 * Toggling hiding re-runs the filter on the wrapped stream's current value. Other protocol members
 * are delegated to the wrapped component; only stream is replaced.
 */
package dk.brarono.evcharging.remote.model.locations

import app.common.ObserverKey
import app.common.StateHolder
import app.logging2.Logger2
import com.google.android.gms.maps.model.LatLng
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVChargingLocationsError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EVChargingFilterLocationsComponentImpl(private val chargingLocationsComponent: EVChargingLocationsComponentProtocol)
    : Component(), EVChargingFilterLocationsComponent, EVChargingLocationsComponentProtocol by chargingLocationsComponent {

    override var hideUnavailableStations: Boolean = false
        private set

    /**
     * Only the dispatch is redone; positions are not re-emitted, and if the wrapped stream holds
     * no value the new setting waits for the next result.
     */
    override fun hideUnavailableStations(hide: Boolean) {
        hideUnavailableStations = hide
        Logger2.log("[FILTER-LOCATIONS] hide value is $hide")
        chargingLocationsComponent.stream.value?.let {
            notify(it)
        }
    }

    /**
     * replay = 1 hands a new collector the latest positions at once.
     */
    private val chargingLocationsPositionsFlow = MutableSharedFlow<List<LatLng?>?>(replay = 1)
    override val chargingLocationsPositionFlow: SharedFlow<List<LatLng?>?> = chargingLocationsPositionsFlow.asSharedFlow()
    override val stream = StateHolder<Result<EVChargingLocationsResult, EVChargingLocationsError>> { handleStreamRequest(this, it) }
    private val observerKey = ObserverKey()

    /**
     * Kept after stream, the position flow and observerKey, because Kotlin runs initializers and
     * init blocks in textual order.
     */
    init {
        // Re-publish every result of the wrapped component, filtered and with its positions
        StateHolder.lookupPromise(chargingLocationsComponent.stream, observerKey)
            .onMainNotification(::handleLocationsResult)
    }

    companion object {
        /**
         * The stream's transform: runs a stream task in the component's async scope.
         */
        @JvmStatic
        fun handleStreamRequest(component: EVChargingFilterLocationsComponentImpl, task: () -> Unit): Any? =
            component.async(task)

        /**
         * The wrapped component's notification, as its compiled lambda passes it.
         */
        @JvmStatic
        fun onLocationsResult(
            component: EVChargingFilterLocationsComponentImpl,
            result: Result<out EVChargingLocationsResult, EVChargingLocationsError>
        ) = component.handleLocationsResult(result)
    }

    private fun handleLocationsResult(result: Result<out EVChargingLocationsResult, EVChargingLocationsError>) {
        notifyLocationPositions(result)
        notify(result)
    }

    private fun notify(result: Result<out EVChargingLocationsResult, EVChargingLocationsError>) {
        if (result is Result.Success) {
            val locations = result.value.locations
                .run {
                    if (hideUnavailableStations) {
                        // Keep stations with available connectors and those whose statuses are not known yet
                        filter { (it.hasAvailableConnectors == true).or(!it.hasReceivedConnectorStatuses) }
                    }
                    else this
                }

            // Clusters and isUpdate pass through unchanged; only the station list is filtered.
            val filteredLocations = EVChargingLocationsResult(
                locations = locations,
                clusters = result.value.clusters,
                isUpdate = result.value.isUpdate
            )

            stream.dispatch(Result.success<EVChargingLocationsResult, EVChargingLocationsError>(filteredLocations))
        } else {
            stream.dispatch(result)
        }
    }

    /**
     * Uses the result as received, so hidden stations still contribute positions. Clusters come
     * first: 2 clusters and 3 stations give 5 positions, with the clusters at indices 0 and 1.
     */
    private fun notifyLocationPositions(result: Result<out EVChargingLocationsResult, EVChargingLocationsError>) {
        coroutineScope.launch {
            val positions: List<LatLng>? = if (result is Result.Success) {
                val locations = result.value.locations
                val clusters = result.value.clusters

                val stationPositions = locations.map {
                    LatLng(it.latitude, it.longitude)
                }

                val clusterPositions = clusters.map {
                    LatLng(it.latitude, it.longitude)
                }

                clusterPositions + stationPositions
            } else {
                // A failure emits an empty list, so this code never emits null.
                emptyList()
            }

            chargingLocationsPositionsFlow.emit(positions)
        }
    }
}

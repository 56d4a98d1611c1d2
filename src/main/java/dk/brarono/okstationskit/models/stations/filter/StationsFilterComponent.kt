/*
 * Turns each station result published by MegaStationsComponent into a facility-filtered
 * StationsDelta and pushes it to observers through one shared promise. Upstream notifications and
 * facility changes both go through handleUpdatedStations, which filters the list, diffs it against
 * this component's own cache and notifies. Until observeStationsDelta has set a facility, upstream
 * results are dropped.
 */
package dk.brarono.okstationskit.models.stations.filter

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.errors.OKStationsError
import dk.brarono.okstationskit.extensions.filter
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsComponent
import app.logging2.Logger2.AutoStartLogger
import app.common.ObserverKey

class StationsFilterComponent(
    private val megaStationComponent: MegaStationsComponent
) : Component() {

    private var currentFilterFacility: StationFacility? = null
    private val observerKey = ObserverKey()
    /**
     * Holds the last filtered list. It is not cleared when the facility changes, so the first
     * delta after a switch compares against the previous facility's stations.
     */
    private val cache = StationsDeltaCacheBridge()
    private val deltaCreator = StationsDeltaCreator()
    /**
     * This single promise is handed to every caller, so all observers receive the same
     * notifications.
     */
    private val notifyingResponse: Promise<Result<StationsDelta, OKStationsError>, Throwable, Any?> = Promise()

    init {
        async {
            megaStationComponent.observeStations(this@StationsFilterComponent.observerKey).onNotification(dispatcher) {
                // MegaStationsComponent notifies its observers with the result of each load.
                @Suppress("UNCHECKED_CAST")
                handleUpdatedStations(it as Result<List<StationProtocol>, OKStationsError>)
            }
        }
    }

    /**
     * The shared promise is returned at once, while the facility switch and the first emission run
     * later inside async.
     */
    fun observeStationsDelta(observerKey: ObserverKey, filterFacility: StationFacility): Promise<Result<StationsDelta, OKStationsError>, Throwable, Any?> {
        async {
            // A repeat call with the facility already set emits nothing.
            if (this@StationsFilterComponent.currentFilterFacility == filterFacility) {
                return@async
            }

            this@StationsFilterComponent.currentFilterFacility = filterFacility

            // Emits at once from the upstream list under the new facility.
            try {
                // Any exception while waiting is only logged, and no delta is emitted for this
                // switch.
                val stations = megaStationComponent.stations().waitForResult()
                @Suppress("UNCHECKED_CAST")
                handleUpdatedStations(stations as Result<List<StationProtocol>, OKStationsError>)
            } catch (exception: Exception) {
                AutoStartLogger.debug("[ERROR] $exception")
            }
        }

        return this.notifyingResponse
    }

    /**
     * Builds a delta that treats every unfiltered upstream station as added, without reading or
     * writing the cache.
     */
    fun freshDelta(): Promise<StationsDelta, Throwable, Any?> {
        return Promise<StationsDelta, Throwable, Any?>().apply {
            async {
                val delta = megaStationComponent.stations().waitForResult()

                // A result that is neither Success nor Error leaves the returned promise
                // unresolved.
                if (delta is Result.Success) {
                    this.returnValue(deltaCreator.freshDelta(delta.value))
                } else if (delta is Result.Error) {
                    this.returnError(delta.error)
                }
            }
        }
    }

    private fun handleUpdatedStations(result: Result<List<StationProtocol>, OKStationsError>) {
        val filter = this.currentFilterFacility ?: return

        when (result) {
            is Result.Success -> {
                // Only the filtered list is diffed and cached, so a station that stops matching
                // the facility shows up as removed.
                val facilityFilteredStations = result.value.filter(filter)
                val delta = deltaCreator.delta(facilityFilteredStations, this.cache)

                this.notifyingResponse.notify(Result.success<StationsDelta, OKStationsError>(delta))
            }
            is Result.Error -> this.notifyingResponse.notify(Result.error<StationsDelta, OKStationsError>(result.error))
            // Cancelled loads emit nothing and leave the cache unchanged.
            Result.Cancelled -> Unit
        }
    }

}

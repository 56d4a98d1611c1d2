/*
 * Looks up one station by ID in the station repository's state flow and emits it to a flow
 * collector. StationLookupLambda wraps that lookup as a suspend block over the collector. The
 * feature flag is read on each call and decides whether the lookup runs at all.
 */
package app.charging2

import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import dk.brarono.evcharging.home.entities.RennoFenStation as EVStationAvailability
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull

/**
 * When the flag is enabled, the collection suspends until it is cancelled. Each station list that
 * contains stationId emits a Success, and lists without it emit nothing.
 */
internal suspend fun HomeChargingRepository.lookupStation(
    flowCollector: FlowCollector<Result2<EVStationAvailability, RennoFenResponseException>>,
    stationId: EVIdentifier,
) {
    // Any flag value except enabled emits one Error(RennoFenResponseFailure).
    when (featureFlags.getFeatureFlag()) {
        TelmeNexFlag.enabled -> {
            // Throws CancellationException if the caller is already cancelled, so no subscription
            // or emission takes place.
            currentCoroutineContext().ensureActive()
            (stationComponent as HomeChargingStationRepository)
                .stationsStateFlow
                .mapNotNull { stations -> stations.firstOrNull { it.id == stationId } }
                .collect { station -> flowCollector.emit(Result2.Success(station)) }
        }
        else -> flowCollector.emit(Result2.Error(RennoFenResponseFailure()))
    }
}

/** The station lookup ([lookupStation]) as the flow builder's block. */
class StationLookupLambda(
    private val repository: HomeChargingRepository,
    private val stationId: EVIdentifier,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (FlowCollector<Result2<EVStationAvailability, RennoFenResponseException>>) -> Unit {

    /**
     * The stationId is fixed at construction, so each instance looks up the same station every
     * time it is invoked.
     */
    override suspend fun invoke(flowCollector: FlowCollector<Result2<EVStationAvailability, RennoFenResponseException>>) {
        repository.lookupStation(flowCollector, stationId)
    }
}

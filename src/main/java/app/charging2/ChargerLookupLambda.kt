package app.charging2

import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.home.model.home_charging_station.InvalidRennoFenChargerException
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import dk.brarono.evcharging.home.entities.RennoFenCharger as EVDCChargerAvailability
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull

/**
 * Searches for the [EVStationAvailability] with an ID of [stationId] and then passes it to a
 * charger lookup which returns the [EVDCChargerAvailability] downstream.
 */
internal suspend fun HomeChargingRepository.lookupCharger(
    downstream: FlowCollector<Result2<EVDCChargerAvailability, RennoFenRequestException>>,
    stationId: EVIdentifier,
    chargerId: EVIdentifier,
) = when (featureFlags.getFeatureFlag()) {
    // Only enabled searches; any other flag emits one Error(RennoFenRequestFailure). Station lists
    // without stationId are skipped, so nothing reaches the collector until that station appears,
    // then again for each later list containing it.
    TelmeNexFlag.enabled -> {
        // Throws CancellationException before subscribing if the caller is already cancelled.
        currentCoroutineContext().ensureActive()
        (stationComponent as HomeChargingStationRepository)
            .stationsStateFlow
            .mapNotNull { stations -> stations.firstOrNull { it.id == stationId } }
            .collect { station ->
                val charger = station.chargers.firstOrNull { it.id == chargerId }
                downstream.emit(
                    if (charger != null) Result2.Success(charger)
                    else Result2.Error(InvalidChargerState(InvalidRennoFenChargerException(stationId, chargerId)))
                )
            }
    }
    else ->
        downstream.emit(Result2.Error(RennoFenRequestFailure()))
}

/** The charger lookup ([lookupCharger]) as the flow builder's block. */
class ChargerLookupLambda(
    private val repository: HomeChargingRepository,
    private val stationId: EVIdentifier,
    private val chargerId: EVIdentifier,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (FlowCollector<Result2<EVDCChargerAvailability, RennoFenRequestException>>) -> Unit {

    override suspend fun invoke(downstream: FlowCollector<Result2<EVDCChargerAvailability, RennoFenRequestException>>) {
        repository.lookupCharger(downstream, stationId, chargerId)
    }
}

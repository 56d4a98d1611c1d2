package app.charging2

import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import kotlinx.coroutines.withContext

internal suspend fun HomeChargingRepository.configureFeatureFlags() = featureFlags.configure()

internal suspend fun HomeChargingRepository.enableSchedulingFeature() =
    schedulingFeatureFlags.let { flags ->
        when (flags.debugSettings.isHomeChargingSchedulingFeatureEnabled()) {
            // The debug override turns the feature on once, without reading the feature flags
            // flow.
            true -> flags.onEnabledChanged(true)
            // Otherwise every remote flag change is forwarded, and this call suspends for as long
            // as the flags flow keeps emitting.
            false -> flags.featureFlagComponent.featureFlagsFlow(false).collect { featureFlags ->
                val chargingSchedulingFeatureEnabled =
                    featureFlags.isHomeChargingSchedulingFeatureEnabled
                flags.onEnabledChanged(chargingSchedulingFeatureEnabled)
            }
        }
    }

internal suspend fun HomeChargingRepository.refreshRepositorySchedules() = refreshSchedules()

internal suspend fun HomeChargingRepository.loadStationsOnDispatcher() {
    // Requires stationComponent to be a HomeChargingStationRepository; any other type makes the
    // cast throw.
    val station = stationComponent as HomeChargingStationRepository
    // Loading runs on the station repository's own dispatcher, not the caller's.
    withContext(station.dispatcher) {
        station.loadStations()
    }
}

internal suspend fun HomeChargingRepository.delayTransactionRefresh() =
    transactionsComponent.refreshAfterDelay(5_000L)

internal suspend fun HomeChargingRepository.resetStationStatus() =
    (stationComponent as HomeChargingStationRepository).resetStatus()

internal suspend fun HomeChargingRepository.resetTransactionRefresher() =
    transactionsComponent.resetTransactions()

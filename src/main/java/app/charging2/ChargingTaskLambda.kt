/*
 * Seven suspend extensions on HomeChargingRepository each run one background task.
 * ChargingTaskLambda picks one of them per instance by its kind when it is invoked as a coroutine
 * body, and it never uses the scope it receives. The station tasks cast stationComponent to
 * HomeChargingStationRepository, which throws ClassCastException if the component is of another
 * type.
 */
package app.charging2

import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import kotlinx.coroutines.withContext

internal suspend fun HomeChargingRepository.configureFeatureFlags() = featureFlags.configure()

/**
 * When the debug setting is on, scheduling is switched on once and the call returns. Otherwise it
 * collects the feature flag flow and reports each emitted set, so the call suspends for as long as
 * that flow runs.
 */
internal suspend fun HomeChargingRepository.enableSchedulingFeature() =
    schedulingFeatureFlags.let { flags ->
        when (flags.debugSettings.isHomeChargingSchedulingFeatureEnabled()) {
            true -> flags.onEnabledChanged(true)
            false -> flags.featureFlagComponent.featureFlagsFlow(false).collect { featureFlags ->
                val chargingSchedulingFeatureEnabled =
                    FeatureFlag.homeChargingScheduling in featureFlags
                flags.onEnabledChanged(chargingSchedulingFeatureEnabled)
            }
        }
    }

/**
 * The Nothing return type means refreshSchedules never returns normally: it either suspends until
 * cancelled or throws.
 */
internal suspend fun HomeChargingRepository.refreshRepositorySchedules(): Nothing = refreshSchedules()

internal suspend fun HomeChargingRepository.loadStationsOnDispatcher() {
    val station = stationComponent as HomeChargingStationRepository
    // Runs loadStationStatus in the station's scheduler context, then resumes in the caller's
    // context.
    withContext(station.scheduler) {
        station.loadStationStatus()
    }
}

internal suspend fun HomeChargingRepository.delayTransactionRefresh() =
    transactionsComponent.refreshAfterDelay(5_000L)

internal suspend fun HomeChargingRepository.resetStationStatus() =
    (stationComponent as HomeChargingStationRepository).setStationOn()

internal suspend fun HomeChargingRepository.resetTransactionRefresher() =
    transactionsComponent.resetTransactions()

/**
 * The repository's background tasks as one suspend lambda; [kind] selects the task, in the order
 * they stand above (0 configures the feature flags, 1 follows the scheduling flag, 2 refreshes
 * the schedules, 3 loads the stations, 4 refreshes the transactions after a delay, 5 resets the
 * station status, 6 resets the transactions).
 */
class ChargingTaskLambda(
    private val repository: HomeChargingRepository,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Any kind outside 0 to 6 throws IllegalArgumentException instead of running a task.
        when (kind) {
            0 -> repository.configureFeatureFlags()
            1 -> repository.enableSchedulingFeature()
            2 -> repository.refreshRepositorySchedules()
            3 -> repository.loadStationsOnDispatcher()
            4 -> repository.delayTransactionRefresh()
            5 -> repository.resetStationStatus()
            6 -> repository.resetTransactionRefresher()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

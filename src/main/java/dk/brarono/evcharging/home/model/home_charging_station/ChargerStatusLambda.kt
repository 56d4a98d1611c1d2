/*
 * Wraps a repository operation as a suspending function of a coroutine scope, so it can be passed
 * wherever such a lambda is expected.
 */
package dk.brarono.evcharging.home.model.home_charging_station

import kotlinx.coroutines.CoroutineScope

// Runs one of the repository's background jobs, chosen by step
class ChargerStatusLambda(
    val owner: HomeChargingStationRepository,
    val step: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Steps 0 to 3 select a fixed job, and any other value, including a negative one, runs
        // loadStationStatus. Step 3 passes the cached value as the first argument and null as the
        // second.
        when (step) {
            0 -> owner.advanceRequestStateWithLock()
            1 -> owner.collectConnectorStatuses()
            2 -> owner.collectTransactions()
            3 -> owner.buildMiniCards(owner.cache.readCache(), null)
            else -> owner.loadStationStatus()
        }
    }
}

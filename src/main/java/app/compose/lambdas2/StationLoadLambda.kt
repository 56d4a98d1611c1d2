/*
 * Loads station data from an EventHolder on a coroutine. Variant 0 hands off to
 * EventHolder.collectChargerFlow for the given station id. Any other variant looks the station up
 * through the repository's primary source and collects its pricing flow into a
 * HomeChargingCollector.
 */
package app.compose.lambdas2

import app.charging2.RennoFenFlowFactory
import app.charging2.HomeChargingRepository
import app.codeless.EventHolder
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.CoroutineScope

class StationLoadLambda(
    private val variant: Int,
    private val repository: EventHolder,
    private val stationId: EVIdentifier
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> EventHolder.collectChargerFlow(repository, stationId)
            else -> {
                // The cast throws ClassCastException unless primary is both an RennoFenFlowFactory
                // and a HomeChargingRepository.
                val converted = (this.repository.primary as RennoFenFlowFactory) as HomeChargingRepository
                // A null station skips collection entirely, and collect suspends until the pricing
                // flow ends.
                converted.getStation(stationId)?.let { station ->
                    converted.observePricing(station.evPricingId)
                        .collect(HomeChargingCollector(this.repository, 3))
                }
            }
        }
    }
}

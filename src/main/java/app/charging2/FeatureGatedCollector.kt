/*
 * Reads a feature flag from the repository and, only when it equals TelmeNexFlag.enabled, runs one
 * of two flows chosen by typeId. Each flow's emissions reach the caller's collector through a
 * ForwardingCollector, which is given a different number in each branch. When the flag check
 * fails, a single ErrorState is emitted instead.
 */
package app.charging2

import collectors.ForwardingCollector
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationFlow
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository as HomeChargingStationRepositoryImpl
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.flow.FlowCollector
import app.logging2.Logger2 as Logger
import app.common.ErrorState

class FeatureGatedCollector(
    private val typeId: Int,
    private val repository: HomeChargingRepository,
    private val payload: Any,
    private val enabled: Boolean,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val flags = repository.featureFlags.getFeatureFlag()
        // Any flag value other than enabled, including null, ends collection after that one
        // emission.
        if (flags != TelmeNexFlag.enabled) {
            collector.emit(ErrorState(Exception("Feature disabled")))
            return
        }

        // Only typeId 0 takes the first branch; every other value, such as 1 or -3, falls to else.
        when (typeId) {
            0 -> {
                repository.stopComponent
                    .stopHomeCharger(payload as String, enabled)
                    .collect(ForwardingCollector(collector, 17))
            }
            else -> {
                // Here payload must be an EVIdentifier, and in branch 0 a String; otherwise the
                // cast throws ClassCastException.
                val station = repository.stationComponent as HomeChargingStationRepositoryImpl
                val homeStationId = payload as EVIdentifier
                Logger.instance.log("[RennoFenStationEdit] id: $homeStationId, value: $enabled")
                ChargingStationFlow(station.api.editStation(homeStationId, enabled), station, 0)
                    .collect(ForwardingCollector(collector, 18))
            }
        }
    }
}

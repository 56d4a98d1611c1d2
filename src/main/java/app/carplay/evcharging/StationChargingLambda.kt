/*
 * Bridges the component's callback observation into a producer channel. It observes the station by
 * id and source under a fresh key and forwards each notified Result's value, or null, to the
 * channel. It stops observing that key when the channel closes.
 */
package app.carplay.evcharging

import app.common.ObserverKey
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVSource
import hz.u0_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class StationChargingLambda(val ref: ChargingStationViewModel, val extras: Boolean) {
  suspend operator fun invoke(it: ProducerScope<EVChargingStation?>) {
    val key = ObserverKey()
    ref.evChargingComponent.chargingStation(
        ref.evChargingStation.id,
        EVSource.fromValue(ref.evChargingStation.source),
        key,
        extras,
        true,
        false)
        // Notifications carry the station's Result.
        .onNotification(u0_2.a) { result -> ResultCollector(it).emitResult(result as Result<EVChargingStation?, *>) }
    it.awaitClose {
      ref.evChargingComponent.stopObservingChargingStation(key)
    }
  }
}

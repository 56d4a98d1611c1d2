package app.carplay.evcharging

import app.common.ObserverKey
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVSource
import hz.u0_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class StationChargingLambda(val ref: ChargingStationViewModel, val extras: Boolean) {
  suspend operator fun invoke(it: ProducerScope<EVChargingStation?>) {
    // A new key per call, so each subscription is removed on its own.
    val key = ObserverKey()
    ref.evChargingComponent.chargingStation(
        ref.evChargingStation.id,
        EVSource.fromValue(ref.evChargingStation.source),
        key,
        extras,
        true,
        false)
        .onNotification(u0_2.a, ResultCollector(it)::emitResult)
    // Keeps the producer open until its channel closes, then removes the observer registered under
    // key.
    it.awaitClose {
      ref.evChargingComponent.removeObserver(key)
    }
  }
}

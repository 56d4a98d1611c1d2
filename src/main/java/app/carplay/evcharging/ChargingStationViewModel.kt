/*
 * Turns one station into a stream of UI states. Each value pushed into extrasFlow waits out a
 * one-second debounce. flatMapLatest then starts a fresh observation through the component and
 * cancels the previous one. Each notification maps to SuccessState or ErrorState. stateIn holds
 * the latest state in the given scope, starting from SuccessState of the passed station and
 * running upstream only while subscribed.
 */
package app.carplay.evcharging

import androidx.lifecycle.LifecycleCoroutineScope
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.seconds

/** A view model that subscribes to a charging station via [EVChargingComponentProtocol] */
class ChargingStationViewModel(
    val evChargingStation: EVChargingStation,
    scope: LifecycleCoroutineScope,
    val evChargingComponent: EVChargingComponentProtocol
) {
  val scope: CoroutineScope = scope

  /**
   * Replay of one with DROP_OLDEST means tryEmit never suspends or fails, so the seeded false
   * gives debounce a first value.
   */
  val extrasFlow: MutableSharedFlow<Boolean> =
      MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(false) }

  /**
   * For example, emitting true and then false within one second delivers only false, so one
   * observation starts, without a forced fetch.
   */
  @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
  val debouncedState = extrasFlow
      .debounce(1.seconds)
      .flatMapLatest { isStationAvailable(evChargingStation, it) }
      .stateIn(scope, SharingStarted.WhileSubscribed(), SuccessState(evChargingStation) as UiState)

  /**
   * Observes the station while collected: a known station gives SuccessState, a missing one
   * ErrorState. extras is passed on as the forced fetch of the observation.
   */
  private fun isStationAvailable(station: EVChargingStation, extras: Boolean): Flow<UiState> =
      callbackFlow<EVChargingStation?> { StationChargingLambda(this@ChargingStationViewModel, extras)(this) }
          .map { found -> if (found != null) SuccessState(found) else ErrorState.INSTANCE }
}

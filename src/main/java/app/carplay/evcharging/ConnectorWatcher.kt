package app.carplay.evcharging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.charging.schedule.SwitchingCallback
import dk.brarono.evcharging.remote.entities.EVChargingStation
import kotlinx.coroutines.delay

/** Collects the station state while the screen is resumed, and sends a delayed event
 * for stations whose provider is "CLE". */
class ConnectorWatcher(val ref: EvChargerScreen) {
  /**
   * Collection restarts on each resume and is cancelled when the screen drops below RESUMED.
   */
  suspend fun collectStates() = ref.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    (ref.presenter.value as ChargingStationViewModel).debouncedState.collect {
      // Every state, including the initial one from stateIn, redraws the screen: onGetTemplate
      // reads the current state.
      ref.invalidate()
    }
  }
  suspend fun notifyIfCle() {
    // After 500ms send the event for "CLE" stations
      if((ref.payload as EVChargingStation).operatorCode == "CLE"){
        delay(500)
        (ref.extra as SwitchingCallback).invoke(DelayedStationEvent)
      }
  }
}

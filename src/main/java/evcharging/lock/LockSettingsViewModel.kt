/*
 * Builds a ChargingAccessController for the station and charger ids read from saved state. It
 * starts the controller's charger observation on the controller's dispatcher and copies its state
 * flow into Compose state. Toggle requests are refused with the out-of-order dialog while the
 * shown connector status is unknown or unavailable. Otherwise the update runs in viewModelScope.
 */
package evcharging.lock

import analytics2.DelegatingHomeChargingTracker
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.LockSettingsFactory as PageComponentHolder
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.outoforder.showOutOfOrderDialog

class LockSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val chargingComponent: DelegatingHomeChargingTracker,
    pageComponentFactory: PageComponentHolder,
) : ViewModel() {

    /**
     * A missing key falls back to an empty string rather than failing.
     */
    private val stationId = EVIdentifier(savedStateHandle["stationId"] ?: "")
    private val chargerId = EVIdentifier(savedStateHandle["chargerId"] ?: "")
    internal val page = pageComponentFactory.component.componentImpl.let { appComponent ->
        ChargingAccessController(
                rennoFenChargingComponent = appComponent.rennoFenFlowFactoryProvider.get(),
                stationId = stationId,
                chargerId = chargerId,
                homeChargingTracker = appComponent.homeChargingTracker(),
                dispatcher = appComponent.dispatcherProvider()
        )
    }

    /**
     * Seeded with the flow's current value so the first composition has a state before collection
     * starts.
     */
    val uiState: MutableState<RennoFenLockSettingsPage> = mutableStateOf(page.accessFlow.value)

    init {
        viewModelScope.launch {
            withContext(page.dispatcher) {
                // Suspends for as long as the charger flow runs, and is cancelled with
                // viewModelScope when the view model is cleared.
                page.observeStatus()
            }
        }

        viewModelScope.launch {
            // Mirrors the controller's state into Compose state
            page.accessFlow.collect { uiState.value = it }
        }
    }

    fun onLockToggle(context: Context, unlocked: Boolean, dismissAction: () -> Unit) {
        val serviceBlockingStates = setOf<EVChargingStatus.ConnectorStatus>(
                EVChargingStatus.ConnectorStatus.unknown,
                EVChargingStatus.ConnectorStatus.unavailable
        )

        // The initial status is unknown, so a toggle made before the first charger emission always
        // opens the dialog and sends no update.
        if (uiState.value.status in serviceBlockingStates) {
            showOutOfOrderDialog(context, chargerId, stationId, chargingComponent)
            return
        }

        viewModelScope.launch {
            // dismissAction becomes the callback that updateAccess invokes after a successful
            // update.
            page.updateAccess(unlocked, dismissAction)
        }
    }

}

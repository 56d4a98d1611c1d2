/*
 * Reads stationId, chargerId and connectorId from the SavedStateHandle, passes the station and
 * charger identifiers to electricityPrices, and builds pageComponent bound to viewModelScope. It
 * then starts two coroutines in that scope, ViewModelCoroutine kinds 0 and 1. Both coroutines read
 * pageComponent, chargerId and connectorId.
 */
package coroutines2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.DelegatingHomeChargingTracker
import app.charging.RennoFenChargingPresenter
import app.charging2.RennoFenFlowFactory
import app.compose5.BooleanSuspendLambda
import app.di2.SuggestionFactory
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.launch

class ChargerViewModel(
    savedStateHandle: SavedStateHandle,
    pageComponentFactory: SuggestionFactory,
    homeChargingTracker: DelegatingHomeChargingTracker,
    rennoFenComponent: RennoFenFlowFactory,
) : ViewModel() {

    internal val chargerId: EVIdentifier
    internal val connectorId: Int?
    internal val pageComponent: RennoFenChargingPresenter

    init {

        // A missing stationId or chargerId becomes an empty identifier rather than null;
        // connectorId stays null when absent.
        val chargerIdString = savedStateHandle.get<String>("stationId").orEmpty()
        chargerId = EVIdentifier(savedStateHandle.get<String>("chargerId").orEmpty())
        connectorId = savedStateHandle.get<Int>("connectorId")
        val id = EVIdentifier(chargerIdString)

        rennoFenComponent.electricityPrices(id, chargerId)

        pageComponent = pageComponentFactory.createSuggestion(id, viewModelScope)

        BooleanSuspendLambda(2, 2, null)

        // All three fields are assigned above because viewModelScope can start these coroutines at
        // once, and both coroutines read them.
        viewModelScope.launch {
            ViewModelCoroutine(0, this@ChargerViewModel)()
        }

        viewModelScope.launch {
            ViewModelCoroutine(1, this@ChargerViewModel)()
        }
    }
}

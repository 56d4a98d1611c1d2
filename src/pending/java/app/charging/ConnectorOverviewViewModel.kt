package app.charging

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.DelegatingHomeChargingTracker
import app.di2.SuggestionFactory
import app.charging2.RennoFenFlowFactory
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ConnectorOverviewViewModel(
    savedStateHandle: SavedStateHandle,
    pageComponentFactory: SuggestionFactory,
    val dependencies: DelegatingHomeChargingTracker,
    rennoFenComponent: RennoFenFlowFactory,
) : ViewModel() {
    /**
     * A missing stationId or chargerId key does not fail here. The identifier is built from an
     * empty string instead.
     */
    val stationId = EVIdentifier(savedStateHandle["stationId"] ?: "")
    val chargerId =  EVIdentifier(savedStateHandle["chargerId"] ?: "")
    val connectorId = savedStateHandle["connectorId"] as Int?
    val connectorStateHolder = rennoFenComponent.electricityPrices(stationId , chargerId)

    val pageComponent = pageComponentFactory.createSuggestion( stationId, viewModelScope)

    // Skips the first value of the distinct cable state and replays the latest mapped one
    val scheduleFlow = run {
        // A null page counts as disconnected.
        val cableConnected = pageComponent.pageState
            .map { it?.isCableConnected == true }
            .distinctUntilChanged()
        val isScheduleTrigger: (Boolean) -> Boolean = { connected -> connected }
        // The upstream is collected once, so only the initial cable state is dropped. Example:
        // false, true, true, false becomes false, true, false, and emits true, false.
        var isFirst = true
        flow {
            cableConnected.collect { connected ->
                if (isFirst) {
                    isFirst = false
                } else {
                    emit(isScheduleTrigger(connected))
                }
            }
        }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    }

    init {
        viewModelScope.launch {
            rennoFenComponent.refresh()
        }
        viewModelScope.launch {
            pageComponent(chargerId, connectorId ?: -1)
        }
    }

    /**
     * Each emission triggers a lookup, but the lookup reads pageState.value, not the mapped
     * element.
     */
    val selectedConnector = pageComponent.pageState.map { findSelectedConnector() }
    val activeTransaction = pageComponent.pageState.map { findActiveTransaction() }.onCompletion { }

    public fun findSelectedConnector(): RennoFenConnectorPage? {
        val connectors = pageComponent.pageState.value?.connectorPages ?: return null
        // Both the charger and the connector must match. Returns null when no connector matches.
        return connectors.firstOrNull {
            it.charger.id == chargerId && it.connector.connectorId == connectorId
        }
    }
    public fun findActiveTransaction(): RennoFenTransaction? {
        val page = pageComponent.pageState.value ?: return null
        // Matches by charger only and takes the transaction of that charger's first connector.
        return page.connectorPages.firstOrNull { it.charger.id == chargerId }?.connector?.transaction
    }
}

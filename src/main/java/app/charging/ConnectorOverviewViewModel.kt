/*
 * Builds the connector overview's state for one station from the ids in the saved state. The page
 * component is created for the station and started in init with the charger and connector, and
 * every lookup and flow reads its page state. The schedule trigger turns later changes in the
 * cable state into booleans and keeps the latest one for new collectors. The action methods open
 * dialogs and pass the tracker dependencies along.
 */
package app.charging

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.DelegatingHomeChargingTracker
import app.di2.SuggestionFactory
import app.charging2.RennoFenFlowFactory
import app.charging.schedule.ScheduleDialogLauncher
import app.evcharging.model.EVIdentifier
import app.ui.fragments.MarketingDialog
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import ui.PriceDetailsLauncher

class ConnectorOverviewViewModel(
    savedStateHandle: SavedStateHandle,
    pageComponentFactory: SuggestionFactory,
    val dependencies: DelegatingHomeChargingTracker,
    rennoFenComponent: RennoFenFlowFactory,
) : ViewModel() {
    val stationId = EVIdentifier(savedStateHandle["stationId"] ?: "")
    val chargerId =  EVIdentifier(savedStateHandle["chargerId"] ?: "")
    /**
     * A null or missing value stays null, but a stored value of another type makes the cast throw.
     */
    val connectorId = savedStateHandle["connectorId"] as Int?
    val connectorStateHolder = rennoFenComponent.electricityPrices(stationId , chargerId)

    val pageComponent = pageComponentFactory.createSuggestion( stationId, viewModelScope)

    // Skips the first value of the distinct cable state and replays the latest mapped one
    val scheduleFlow = run {
        val cableConnected = pageComponent.pageState
            .map { it?.isCableConnected == true }
            .distinctUntilChanged()
        val isScheduleTrigger: (Boolean) -> Boolean = { connected -> connected }
        var isFirst = true
        // For example, cable states false, false, true, false become false, true, false after
        // distinctUntilChanged, so the flow emits true, then false. A cable that is already
        // connected at the first value does not trigger a schedule.
        flow {
            cableConnected.collect { connected ->
                if (isFirst) {
                    // isFirst is captured once per view model. Eager sharing starts a single
                    // upstream collection, so only the very first value is skipped.
                    isFirst = false
                } else {
                    emit(isScheduleTrigger(connected))
                }
            }
        }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    }

    init {
        // Both coroutines start at construction and run concurrently, so neither waits for the
        // other to finish.
        viewModelScope.launch {
            rennoFenComponent.refresh()
        }
        viewModelScope.launch {
            // A missing connector id is passed as -1 rather than null.
            pageComponent(chargerId, connectorId ?: -1)
        }
    }

    /**
     * Each value is ignored and pageState is read again. The map is cold, so nothing runs until it
     * is collected.
     */
    val selectedConnector = pageComponent.pageState.map { findSelectedConnector() }
    val activeTransaction = pageComponent.pageState.map { findActiveTransaction() }.onCompletion { }

    public fun findSelectedConnector(): RennoFenConnectorPage? {
        // Returns null until a page has loaded. It also returns null when no connector matches
        // both the charger and the connector id.
        val connectors = pageComponent.pageState.value?.connectorPages ?: return null
        return connectors.firstOrNull {
            it.charger.id == chargerId && it.connector.connectorId == connectorId
        }
    }
    /** Shows the price details of the station's electricity. */
    fun getPricing(context: Context) {
        PriceDetailsLauncher.showPriceDetailsDialog(context, stationId.value, dependencies)
    }

    /** The OK El banner: the marketing of the electricity subscription [agreement]. */
    fun getSubscription(context: Context, agreement: ElectricalAgreement) {
        MarketingDialog.show(context, agreement, dependencies)
    }

    /** Loads the station's prices again after a failed load. */
    fun retryFetchingPrice() {
        viewModelScope.launch {
            // Each retry launches its own coroutine, so repeated taps can overlap.
            ConnectorOverviewCollector(1, pageComponent).run()
        }
    }

    /**
     * Opens the schedule dialog for [connector] of the page's charger [page] and tracks the
     * opening from the overview.
     */
    fun startSchedule(context: Context, page: RennoFenConnectorPage, connector: RennoFenConnector) {
        // Stores the tapped connector's status on the page component before the dialog opens.
        pageComponent.status = connector.status
        ScheduleDialogLauncher.openScheduleDialog(connector, stationId, page.charger.id, dependencies, context)
        dependencies.trackEvent(RennoFenAnalyticsTracker.Event.scheduleOpenFromOverview)
    }

    public fun findActiveTransaction(): RennoFenTransaction? {
        // Returns null while no page has loaded.
        val page = pageComponent.pageState.value ?: return null
        // Matches by charger only and takes the first transaction found among that charger's connectors.
        return page.connectorPages.firstOrNull { it.charger.id == chargerId && it.connector.transaction != null }?.connector?.transaction
    }
}

/*
 * Holds the charging progress screen's state. It reads station, charger, connector and token
 * arguments from SavedStateHandle and builds an EVProgressFlow from the page's dependency
 * components. That flow's price and button-state streams are collected into one Compose
 * MutableState page. The user actions each launch a ProgressCollectLambda in viewModelScope, so
 * that work is cancelled once the view model is cleared. Dialog openers need connectorRepository
 * and do nothing when it is null.
 */
package dk.brarono.evcharging.home.feature.charging_flow.progress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.data.TorriLorPoller
import app.di2.RennoFenProgressFactory
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.launch
import analytics2.DelegatingHomeChargingTracker
import android.content.Context
import app.charging.schedule.ScheduleDialogLauncher
import app.compose.PriceDetailsDialog
import app.logging2.Logger2
import app.teldetra.ProgressCollectLambda
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.pricing.ElectricalAgreement
import ui.PriceDetailsLauncher

internal class RennoFenProgressViewModel(
    savedStateHandle: SavedStateHandle,
    pageComponentFactory: RennoFenProgressFactory,
    val connectorRepository: DelegatingHomeChargingTracker?
) : ViewModel() {

    /**
     * A missing argument falls back to a default here and for connectorId (-1) and both tokens,
     * instead of failing.
     */
    val stationIdState: EVIdentifier = EVIdentifier(savedStateHandle.get<String>("stationId") ?: "")
    val chargerIdState: EVIdentifier =
        EVIdentifier(savedStateHandle.get<String>("chargerId") ?: "")
    val progressState: EVProgressFlow

    val uiState: MutableState<RennoFenProgressPage>

    init {
        val connectorId = savedStateHandle.get<Int>("connectorId") ?: -1
        val chargingToken = savedStateHandle.get<String>("chargingToken") ?: ""
        val statusToken = savedStateHandle.get<String>("statusToken") ?: ""

        // Builds the progress flow from the page's dependency components
        val appComponent = pageComponentFactory.parent.componentImpl
        // progressState must be built before uiState, because the uiState line reads
        // progressState.buttonStateFlow.
        progressState = EVProgressFlow(
            appComponent.rennoFenFlowFactoryProvider.get(),
            TorriLorPoller(
                appComponent.homeChargingTracker(),
                appComponent.torriLorRequestComponentProvider.get()
            ),
            stationIdState,
            chargerIdState,
            connectorId,
            statusToken,
            chargingToken,
            appComponent.homeChargingTracker()
        )

        // Seeding with the flow's current value gives the screen a page before either collector
        // has run.
        uiState = mutableStateOf(progressState.buttonStateFlow.value)

        viewModelScope.launch {
            // This collector replaces only priceDetailsState and keeps the rest of the current
            // page.
            progressState.priceFlow.collect { priceDetails ->
                uiState.value = uiState.value.copy(priceDetailsState = priceDetails)
            }
        }

        viewModelScope.launch {
            // Each emission replaces the whole page, including priceDetailsState, so the price
            // shown is whichever collector wrote last.
            progressState.buttonStateFlow.collect { buttonState ->
                uiState.value = buttonState
            }
        }

        // The progress flow's observers: the charge's transaction, connector, animation queue,
        // scheduling flag and prices.
        viewModelScope.launch(block = ProgressCollectLambda(this, 0))
    }

    /** Shows the price details of the charger's electricity. */
    fun openPriceDetails(context: Context) {
        // Without a repository there is no tracker to pass, so the dialog is not shown.
        val tracker = connectorRepository ?: return
        PriceDetailsLauncher.showPriceDetailsDialog(context, chargerIdState.value, tracker)
    }

    /** Loads the charger's electricity prices again. */
    fun reloadPriceDetails() {
        viewModelScope.launch(block = ProgressCollectLambda(this, 4))
    }

    /** The stop button: the charge is asked to stop. */
    fun openStopDialog() {
        Logger2.AutoStartLogger.verbose("[EVProgressAnimation]")
        // The log line is written before the launch, so it appears even if the launched work never
        // runs.
        viewModelScope.launch(block = ProgressCollectLambda(this, 3))
    }

    /** Opens the schedule of [connector]. */
    fun openScheduleDialog(context: Context, connector: RennoFenConnector) {
        val tracker = connectorRepository ?: return
        ScheduleDialogLauncher.openScheduleDialog(connector, stationIdState, chargerIdState, tracker, context)
    }

    /** Opens the price graph of [agreement]; without an agreement there is no graph to show. */
    fun openGraphDialog(context: Context, agreement: ElectricalAgreement?) {
        val tracker = connectorRepository ?: return
        // Both a null tracker and a null agreement return without showing anything.
        PriceDetailsDialog.show(context, agreement ?: return, tracker)
    }

    /** The animation playing has ended: the animation sequence goes on one step. */
    fun signalAnimationEnded() {
        viewModelScope.launch(block = ProgressCollectLambda(this, 2))
    }

    /**
     * Only loading sets showStopChargingSpinner, and the stop button turns clicks off whenever it
     * is set.
     */
    enum class ButtonState(
        val buttonEnabled: Boolean,
        val showStopChargingSpinner: Boolean,
    ) {
        enabled(true, false),
        disabled(false, false),
        loading(false, true)
    }
}

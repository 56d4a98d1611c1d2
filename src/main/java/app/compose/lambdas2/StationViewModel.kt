/*
 * Backs the station mini card by holding the current MiniCardPage in Compose state and turning the
 * card's taps into charging dialogs. showStationStatus and onMoreOptionsClick open dialogs
 * directly. onStartStopCharging and onConnectorAction launch ConnectorActionLambda on
 * viewModelScope, passing this view model so the lambda uses the same tracker. Each dialog that
 * shows an address reads it from the current station and falls back to an empty string.
 */
package app.compose.lambdas2

import android.content.Context
import actions.ActionHandler
import analytics2.DelegatingHomeChargingTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bindingadapters.showOverviewDialog
import app.bindingadapters.showProgressDialog
import app.codeless.EventHolder
import app.evcharging.model.EVIdentifier
import app.galvezo.RennoFenChargingFlowDialog
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import com.google.android.gms.internal.mlkit_vision_barcode.h1_2
import kz.r1_2
import kotlinx.coroutines.launch

class StationViewModel(
    val tracker: DelegatingHomeChargingTracker,
    val repository: EventHolder
) : ViewModel() {

    var collectionJob: ActionHandler? = null

    /**
     * The state is seeded once at construction from the MiniCardPage held by repository.extra. The
     * cast throws if extra is not an r1_2.
     */
    val stationState: MutableState<MiniCardPage> =
        mutableStateOf((repository.extra as r1_2<MiniCardPage>).a.value)

    /**
     * Chooses between the overview and progress dialogs from the current state. For example, a
     * station with two connectors, one of them charging, has connectorCount 2, so the overview
     * dialog opens even though a transaction exists.
     */
    fun showStationStatus(chargingStationId: EVIdentifier, context: Context) {
        val station = stationState.value.station
        // The transaction comes from the first connector, in list order, that has one. It is null
        // when the station or its connectors are missing or when no connector has a transaction.
        val activeTransaction = station?.connectors?.mapNotNull { it.transaction }?.firstOrNull()
        // A missing station or connector list counts as zero connectors, which forces the overview
        // branch.
        val connectorCount = station?.connectors?.size ?: 0
        val chargersToShow = stationState.value.chargersToShow

        // A single connector with an active transaction opens its session directly
        if (chargersToShow is SingleChargerState && activeTransaction != null && connectorCount == 1) {
            val sessionStatus = activeTransaction.status
            if (sessionStatus is EVChargingStatus.SessionStatus.scheduled) {
                val address = stationState.value.station?.address?.formatAddress() ?: ""
                RennoFenChargingFlowDialog.showOverviewDialog(
                    context,
                    chargingStationId,
                    tracker,
                    address
                )
            } else if (h1_2.b(activeTransaction)) {
                val address = stationState.value.station?.address?.formatAddress() ?: ""
                RennoFenChargingFlowDialog.showProgressDialog(
                    context,
                    activeTransaction,
                    tracker,
                    address
                )
            } else {
                val address = stationState.value.station?.address?.formatAddress() ?: ""
                RennoFenChargingFlowDialog.showOverviewDialog(
                    context,
                    chargingStationId,
                    tracker,
                    address
                )
            }
        } else {
            val address = stationState.value.station?.address?.formatAddress() ?: ""
            RennoFenChargingFlowDialog.showOverviewDialog(
                context,
                chargingStationId,
                tracker,
                address
            )
        }
    }

    /** A tap on the mini card opens the station's status, as its charger cards do. */
    fun onMiniCardClick(context: Context) {
        // Does nothing while no station is loaded.
        stationState.value.station?.let { showStationStatus(it.id, context) }
    }

    /**
     * The connector's main button: a session under way opens its progress dialog (where it is
     * stopped); otherwise an out-of-order connector is reported, or a charge is started.
     */
    fun onStartStopCharging(stationId: EVIdentifier, charger: RennoFenCharger, connector: RennoFenConnector, context: Context) {
        val transaction = connector.transaction
        // A transaction that h1_2.b rejects takes the same path as having no transaction.
        if (transaction != null && h1_2.b(transaction)) {
            val address = stationState.value.station?.address?.formatAddress() ?: ""
            RennoFenChargingFlowDialog.showProgressDialog(context, transaction, tracker, address)
        } else {
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            viewModelScope.launch {
                ConnectorActionLambda(0, connector, context, charger.id, stationId, this@StationViewModel).invoke(this)
            }
        }
    }

    /** The connector's schedule button opens the schedule dialog for that connector. */
    fun onConnectorAction(value: RennoFenConnector, stationId: EVIdentifier, charger: RennoFenCharger, connector: RennoFenConnector, context: Context) {
        viewModelScope.launch {
            // Variant 1 selects the schedule branch, and charger.id and stationId fill the
            // lambda's stationId and chargingStationId.
            ConnectorActionLambda(1, value, context, charger.id, stationId, this@StationViewModel).invoke(this)
        }
    }

    /** "More options" opens the station's overview with all its chargers. */
    fun onMoreOptionsClick(stationId: EVIdentifier, context: Context) {
        val address = stationState.value.station?.address?.formatAddress() ?: ""
        RennoFenChargingFlowDialog.showOverviewDialog(context, stationId, tracker, address)
    }
}

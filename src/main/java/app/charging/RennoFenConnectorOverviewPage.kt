/*
 * Snapshot of the connector overview screen. It holds the station, the transactions split into
 * previously seen and newly added, per-connector pages, a pending start request, and price and
 * transaction UI state. Presenters replace it through copy, which re-runs the init check.
 */
package app.charging

import app.teldetra.RennoFenPriceDetails
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.feature.charging_flow.connector_overview.RennoFenTransactionUiState

data class RennoFenConnectorOverviewPage(
    val homeStation: RennoFenStation?,
    val stationId: EVIdentifier,
    val transaction: RennoFenTransaction?,
    val activeCharge: RennoFenTransaction?,
    val currentTransactions: List<RennoFenTransaction>,
    val newlyAddedTransactions: List<RennoFenTransaction>,
    val connectorPages: List<RennoFenConnectorPage>,
    val startChargeRequest: Pair<RennoFenConnector,EVUniqueConnectorIdentifier>?,
    val scheduleEnabled: Boolean,
    val isCableConnected: Boolean?,
    val priceDetailsState: RennoFenPriceDetails,
    val transactionUiState: RennoFenTransactionUiState,
    val forcedDismiss: Boolean,
){

    init {
        // The check applies only when both lists are non-empty and activeCharge is set. Then
        // activeCharge must be in one of them, or construction and copy throw
        // IllegalArgumentException.
        require(
            currentTransactions.isEmpty()||newlyAddedTransactions.isEmpty()||
                    activeCharge==null||
                    currentTransactions.contains(activeCharge) || newlyAddedTransactions.contains(activeCharge)
        ) { "activeTransaction must be in either currentTransactions or newlyAddedTransactions" }
    }
    /**
     * Computed once at construction, with newly added transactions first; for newly added [B] and
     * current [A] it is [B, A].
     */
    val allTransactions= newlyAddedTransactions + currentTransactions

    companion object {

    }

}

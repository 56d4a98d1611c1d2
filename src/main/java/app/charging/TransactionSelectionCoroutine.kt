/*
 * Applies a freshly loaded station to the presenter's page state in one of two ways, chosen by
 * variant. Both ways write the state flow with a compare-and-set retry loop, using
 * viewModel.uiState as the base when the flow holds null.
 */
package app.charging

import com.google.android.gms.internal.mlkit_vision_barcode.h1_2
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.shared.entities.EVChargingStatus

class TransactionSelectionCoroutine(
    private val variant: Int,
    private val viewModel: RennoFenChargingPresenter,
    private val station: RennoFenStation,
) {
    // Variant 0 sorts the station's transactions into the page state; any other variant rebuilds the connector pages.
    suspend fun run() {
        when(variant) {
            0 -> run {
                // The first connector that carries a transaction, in connector order, supplies the
                // page's transaction, whether or not that transaction is active.
                val activeTransaction = station.connectors.firstOrNull { it.transaction != null }
                    ?.transaction

                val list3 = station.connectors.map { it.transaction }
                // Connectors without a transaction are dropped here.
                val currentTransactions = list3.filterNotNull()
                // True when there is no active transaction or it is not pending. A pending
                // transaction gives false unless the presenter's status is unknown, preparing or
                // finishing.
                val isCableConnected =
                    (activeTransaction?.status !is EVChargingStatus.SessionStatus.pending) || listOf(
                        EVChargingStatus.ConnectorStatus.unknown,
                        EVChargingStatus.ConnectorStatus.preparing,
                        EVChargingStatus.ConnectorStatus.finishing,
                    ).contains(viewModel.status)
                viewModel.stateFlow.run {
                    while (true) {
                        val currentStateValue = value
                        val uiState = currentStateValue ?: viewModel.uiState

                        // Recomputed on each retry against the latest state. For example, with
                        // current [A, B] and allTransactions [A], newly added is [B] and current
                        // becomes [A].
                        val newlyAddedTransactions = currentTransactions.filter { !uiState.allTransactions.contains(it) }
                        // activeCharge comes only from newly added transactions, so the page's
                        // init check passes.
                        val activeTransaction2 = newlyAddedTransactions.firstOrNull{
                            it.isActive || h1_2.b(it)
                        }

                        val newState=uiState.copy(
                            transaction = activeTransaction,
                            activeCharge = activeTransaction2,
                            currentTransactions = currentTransactions - newlyAddedTransactions,
                            newlyAddedTransactions = newlyAddedTransactions,
                            isCableConnected = isCableConnected,
                        )
                        if (compareAndSet(currentStateValue, newState)) {
                            // selectedConnector is cleared only after a successful write, and only
                            // when the page's transaction is active.
                            if (activeTransaction != null) {
                                if (activeTransaction.isActive) {
                                    viewModel.selectedConnector = null
                                }
                            }
                            return@run
                        }
                    }
                }
            }
            else -> run {
                // Only the connector pages are rebuilt here; all other fields keep their current
                // values.
                viewModel.stateFlow.run {
                    do {
                        val currentStateValue = value
                        val uiState = currentStateValue ?: viewModel.uiState
                        val newState=uiState.copy(
                            connectorPages = viewModel.buildConnectorItems(station)
                        )
                    }while(!compareAndSet(currentStateValue, newState))
                }
            }
        }

        return
    }
}

/*
 * Turns loading, error and success results from a charging request into UI state changes, for one
 * of two flows chosen at construction. Each flow reads the untyped constructor slots as different
 * things. The schedule flow updates a schedule view model's save button and stores the returned
 * transaction. It then either runs a finish callback or shows a cable dialog once. The transaction
 * flow tracks the selected connector, refreshes the presenter's state and then forwards each event
 * to a wrapped downstream collector.
 */
package app.charging.schedule

import android.content.Context
import androidx.room.c_2
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import app.common.ValueProvider
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.feature.charging_flow.connector_overview.RennoFenTransactionUiState
import dk.brarono.evcharging.home.model.start.RennoFenStartError
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.logging2.Logger2
import app.evcharging.model.EVIdentifier
import app.charging.RennoFenChargingPresenter
import app.charging.EVUniqueConnectorIdentifier
import app.charging2.RennoFenFlowFactory
import app.rennofen.inputcable.InputCableDialogLauncher
import app.rennofen.inputcable.show
import unnamed.SwitchedFunction

/**
 * Collects data states for one of two flows; [switchIndex] selects the flow and
 * the other constructor slots hold the values that flow needs.
 */
class ScheduleEventCollector(
    @JvmField val wrapped: Any?,
    @JvmField val owner: Any?,
    @JvmField val component: Any?,
    @JvmField val state: Any?,
    @JvmField val continuation: Any?,
    @JvmField val switchIndex: Int
) : FlowCollector<ValueProvider<*>> {

    /**
     * Only index 0 picks the schedule flow; every other index, negative ones included, goes to the
     * transaction flow.
     */
    override suspend fun emit(event: ValueProvider<*>) {
        when (switchIndex) {
            0 -> onScheduleResult(event)
            else -> onTransactionResult(event)
        }
    }

    /**
     * Here wrapped is the view model, owner is the connector status captured at construction,
     * component is a Context, state is a dismiss callback and continuation is a finish callback.
     */
    suspend fun onScheduleResult(event: ValueProvider<*>) {
        val component = wrapped as RennoFenScheduleViewModel
        val state = owner as ConnectorStatus

        when (event) {
            is LoadingState2 -> {
                component.stateFlow.update {
                    it.copy(
                        saveButtonState = ButtonState.loading,
                    )
                }
            }
            is ErrorState -> {
                // UpdateBeforeAction always re-enables the button; any other error enables it only
                // when saveEnabled is true.
                if (event.error is RennoFenStartError.UpdateBeforeAction) {
                    component.stateFlow.update {
                        it.copy(
                            saveButtonState = ButtonState.enabled,
                        )
                    }
                } else {
                    component.stateFlow.update {
                        it.copy(
                            saveButtonState = if (it.saveEnabled) ButtonState.enabled else ButtonState.disabled,
                        )
                    }
                }
            }
            is ChargerLoaded -> {
                val currentTransaction = event.value as RennoFenTransaction
                Logger2.AutoStartLogger.trackDebug("[RennoFenWarnPlugin] onScheduleSave: Success")

                // The button is restored before the transaction is saved, so the UI leaves the
                // loading state even if later steps suspend.
                component.stateFlow.update {
                    it.copy(
                        saveButtonState = if (it.saveEnabled) ButtonState.enabled else ButtonState.disabled
                    )
                }

                (component.rennoFenChargingComponent as RennoFenFlowFactory).saveTransaction(currentTransaction)

                Logger2.AutoStartLogger.trackDebug("[RennoFenWarnPlugin] onScheduleSave: Success status $state")
                Logger2.AutoStartLogger.trackVerbose("[RennoFenWarnPlugin] $state")
                // The status is the one captured at construction, not one read from the
                // transaction.
                when (state) {
                    is EVChargingStatus.ConnectorStatus.preparing, is EVChargingStatus.ConnectorStatus.finishing -> {
                        // For preparing or finishing, the view model's transaction is cleared and
                        // the finish callback runs on the main dispatcher; emit suspends until it
                        // returns.
                        component.transaction = null
                        val onFinished = continuation as () -> Unit
                        withContext(component.mainDispatcher) {
                            onFinished()
                        }
                    }

                    else -> {
                        // For any other status, the transaction is kept and the dialog is
                        // considered after a one second delay.
                        component.transaction = currentTransaction

                        Logger2.AutoStartLogger.trackVerbose("[RennoFenWarnPlugin] wait 1000ms")
                        delay(1000)

                        if (component.started.not()) {
                            // this.component is the constructor slot, which differs from the local
                            // component that holds the view model.
                            val context = this.component as Context
                            val statusToken = currentTransaction.statusToken
                            val onDismiss = this.state as () -> Unit
                            val dialog = (component.dialogLauncher as InputCableDialogLauncher)
                                .show(
                                    component.tracker,
                                    statusToken,
                                    true,
                                    context,
                                    SwitchedFunction(component, 25)
                                )
                            // show can return null, and then no dismiss listener is attached.
                            if (dialog != null) {
                                @Suppress("UNCHECKED_CAST")
                                dialog.dismissListeners.add(c_2(2, onDismiss) as (Boolean) -> Unit)
                            }
                        }
                        component.started = true
                    }
                }
            }
        }
    }

    /**
     * Here wrapped is the downstream collector and owner is the presenter; component, state and
     * continuation give the station, charger and connector.
     */
    private suspend fun onTransactionResult(event: ValueProvider<*>) {
        val wrapped = wrapped as FlowCollector<Any?>

        val component = owner as RennoFenChargingPresenter
        var currentTransaction: RennoFenTransaction? = null

        when (event) {
            is LoadingState2 -> {
                // Loading records which connector the request is for, and an error clears that
                // choice.
                component.selectedConnector = EVUniqueConnectorIdentifier(
                    chargingStation = this.component as EVIdentifier,
                    chargerId = state as EVIdentifier,
                    connectorId = (continuation as RennoFenConnector).connectorId
                )
            }
            is ErrorState -> {
                component.selectedConnector = null
            }
            is ChargerLoaded -> {
                currentTransaction = event.value as RennoFenTransaction
                component.chargingComponent.saveTransaction(currentTransaction)
            }
        }

        // A null current state falls back to uiState. transaction is set from currentTransaction,
        // which is null for loading and error, while activeCharge keeps its old value. For
        // example, a loading event gives transaction null, the previous activeCharge and LOADING.
        component.stateFlow.update {
            val state = it ?: component.uiState
            val activeCharge = currentTransaction ?: state.activeCharge
            val homeStation = state.homeStation
            // Connector pages are rebuilt on every event and are empty when there is no home
            // station.
            val connectorItems = if (homeStation != null) {
                component.buildConnectorItems(homeStation)
            } else emptyList()

            // Other ValueProvider types map to IDLE and leave selectedConnector unchanged.
            val transactionUiState = when (event) {
                is LoadingState2 -> RennoFenTransactionUiState.LOADING
                is ErrorState -> RennoFenTransactionUiState.ERROR
                is ChargerLoaded -> RennoFenTransactionUiState.IDLE
                else -> RennoFenTransactionUiState.IDLE
            }

            state.copy(
                transaction = currentTransaction,
                activeCharge = activeCharge,
                connectorPages = connectorItems,
                transactionUiState = transactionUiState
            )
        }

        // The event is forwarded only after the state update, so downstream collectors see state
        // that already reflects it.
        wrapped.emit(event)
    }

}

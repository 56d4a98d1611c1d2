/*
 * Follows one EV charging transaction from live session status to a final state and publishes each
 * step as a TeldeTraState on progressState. Session status updates and user stop requests become
 * events for a state machine. The command the machine infers decides whether to stop charging,
 * wait for a receipt or finish, and the machine's resulting state is then mapped and emitted.
 * Receipt results re-enter the same handleEvent path as new events. A second collector watches
 * progressState itself and writes a completed entry to the activity ledger.
 */
package torsaria.flowcomponents.ev2.transaction.progress

import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import app.bindings.AppContext
import coroutines.CoroutineScopeHolder
import coroutines.AppCoroutineScopeProvider as CoroutineScopeProvider
import app.logging2.Logger2
import app.evcharging.model.CancelledState
import app.evcharging.model.FailedShowForceStopOption
import app.evcharging.model.FailedShowRetryOption
import app.evcharging.model.StoppedState as StoppedRemotelyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.definitions.ev.EVChargingTransactionActivityLedgerItem
import torsaria.flowcomponents.ActivityLedgerComponent
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.ev.progress.EVOKTeldeTraComponent
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponent
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol

class OKTeldeTraComponent(
    private val transaction: EVChargingTransaction,
    private val progressStatusComponent: TeldeTraStatusComponentForEV2,
    private val stopRequestComponent: EVChargingStopRequestComponentProtocol,
    private val torriLorComponent: EVTorriLorComponent,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val activityLedger: ActivityLedgerComponent
) : TeldeTraComponent {

    /**
     * Only the transaction is passed in, so an implementation must supply every other constructor
     * dependency itself.
     */
    interface Factory {
        fun create(
            evChargingTransaction: EVChargingTransaction
        ) : OKTeldeTraComponent
    }

    /**
     * Holds one replayed value plus one extra buffer slot, so a late collector still gets the
     * latest state. With the default suspend overflow, emit can wait on a slow collector.
     */
    private val progressStateMsFlow : MutableSharedFlow<TeldeTraState> = MutableSharedFlow(1, 1)

    override val progressState: Flow<TeldeTraState> = progressStateMsFlow.asSharedFlow()

    /**
     * Built once at construction from the transaction's charging token; collection starts in init.
     */
    val progressStatusFlow = progressStatusComponent.createChargingSessionStatusFlow(
        transaction.chargingToken
    )
    /**
     * handleEvent reads stateMachine.state right after inferCommandFromEvent, so each emitted
     * state reflects the event just handled.
     */
    private val stateMachine = EVOKTeldeTraComponent.EVTeldeTraStateMachine()

    init {
        // coroutineScope is a getter with no backing field, so it can be used here even though it
        // is declared below.
        coroutineScope.launch {
            // Null statuses are dropped. Events are handled one at a time, so a handleEvent call
            // that waits on a receipt holds back later statuses in this collector.
            progressStatusFlow
                .collect { sessionStatus ->
                    sessionStatus?.let {
                        handleEvent(EVOKTeldeTraComponent.Event.sessionStatusChanged(it))
                    }
                }
        }

        coroutineScope.launch {
            // Because of the replay, this collector also sees a state emitted before it
            // subscribed. The ledger update runs for every Completed or
            // CompletedWithPaymentTransaction emission.
            progressState
                .collect {
                    when (it) {
                        is TeldeTraState.Completed,
                        is TeldeTraState.CompletedWithPaymentTransaction -> updateActivityLedgeOnCompleteTransaction()
                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * Casts the provider on every access, so a provider that is not a CoroutineScopeHolder throws
     * ClassCastException.
     */
    private val coroutineScope: CoroutineScope
        get() = (coroutineScopeProvider as CoroutineScopeHolder).scope

    /**
     * Called from only one place, after a completed or failed state has been emitted. It ends
     * receipt monitoring; the status collection keeps running.
     */
    private fun cleanup() {
        torriLorComponent.stopMonitoring()
    }

    private suspend fun fetchReceipt() {
        // StoppedCharging goes out first so observers see the stop while waitForResult suspends
        // for the receipt.
        progressStateMsFlow.emit(TeldeTraState.StoppedCharging)
        this.torriLorComponent.monitorReceipt(this.transaction.chargingToken).waitForResult().let { result ->
            val protoData = result.valueOrNull
            // A non-null value is cast to the EV payment data type and throws if it is another
            // kind. No value becomes receiptUnavailable.
            val event = if (protoData != null) {
                EVOKTeldeTraComponent.Event.fetchedReceipt(protoData as torsaria.definitions.PaymentTransactionData.EVChargingPaymentTransactionData)
            } else {
                EVOKTeldeTraComponent.Event.receiptUnavailable
            }
            // This re-entry emits the resulting state; the outer handleEvent returned right after
            // starting fetchReceipt.
            this.handleEvent(event)
        }
    }

    internal suspend fun handleEvent(event: EVOKTeldeTraComponent.Event) {
        val command = stateMachine.inferCommandFromEvent(event)
        // With no command, only a user stop request gets a reply (see handleStopIfNeeded). Other
        // events are logged and no state is emitted.
        if (command == null) {
            Logger2.debug(
                "[EVProgressFlow] Event: $event -> Command: none"
            )
            this@OKTeldeTraComponent.handleStopIfNeeded(
                event = event
            )
            return
        } else  {
            Logger2.debug(
                "[EVProgressFlow] Event: $event -> Command: $command"
            )
        }

        when (command) {
            // Nothing extra to do here; the machine's state is emitted below.
            EVOKTeldeTraComponent.Command.notifyStatusChanged -> {
            }
            EVOKTeldeTraComponent.Command.stopCharging -> {
                Logger2.verbose("[EVProgressFlow] stopCharging")
                this@OKTeldeTraComponent.stopCharging()
                // Returns before the state emission because stopCharging emits its own progress
                // states.
                return
            }
            EVOKTeldeTraComponent.Command.fetchReceipt -> {
                Logger2.verbose("[EVProgressFlow] fetchReceipt")
                this@OKTeldeTraComponent.fetchReceipt()
                return
            }
            is EVOKTeldeTraComponent.Command.complete -> {
                Logger2.verbose("[EVProgressFlow] [EVTorriLor] complete")
                // After this, the machine state is still emitted below, so observers receive two
                // states in a row.
                val transactionData = TeldeTraState.CompletedWithPaymentTransaction(command.transactionData, transaction.paymentMethodID)
                progressStateMsFlow.emit(transactionData)
            }
            EVOKTeldeTraComponent.Command.completeWithoutTransaction -> {
                // TransactionUnavailable is emitted only when the machine is completed with
                // neither CancelledState nor the remote stopped state. For example,
                // completed(CancelledState) emits nothing here and only Completed below.
                val state = stateMachine.state
                if (state is EVOKTeldeTraComponent.State.completed) {
                    val evChargingState = state.state
                    if (evChargingState != CancelledState &&
                        evChargingState != StoppedRemotelyState) {
                        val transactionUnavailable = TeldeTraState.TransactionUnavailable
                        progressStateMsFlow.emit(transactionUnavailable)
                    }
                }
            }
        }

        val state = stateMachine.state
        // Completed and failed are treated as terminal: the state is emitted and then receipt
        // monitoring stops.
        val isCompletedState = state is EVOKTeldeTraComponent.State.completed || state is EVOKTeldeTraComponent.State.failed
        when {
            isCompletedState -> {
                Logger2.verbose("[EVProgressFlow] stopObserving")
                notifyStateChange(state)
                cleanup()
            }
            else -> {
                notifyStateChange(state)
            }
        }
    }

    private suspend fun notifyStateChange(state: EVOKTeldeTraComponent.State) {
        // Each machine state is wrapped with the inner state it carries, except unavailable, which
        // has no payload.
        val chargingState = when(state) {
            is EVOKTeldeTraComponent.State.pending -> TeldeTraState.Pending(state.state)
            is EVOKTeldeTraComponent.State.charging -> TeldeTraState.Charging(state.state)
            is EVOKTeldeTraComponent.State.suspended -> TeldeTraState.Suspended(state.state)
            is EVOKTeldeTraComponent.State.completed -> TeldeTraState.Completed(state.state)
            is EVOKTeldeTraComponent.State.failed -> TeldeTraState.Failed(state.state)
            EVOKTeldeTraComponent.State.unavailable -> TeldeTraState.Unavailable
            // Loading has no TeldeTraState counterpart, so reaching it here throws.
            EVOKTeldeTraComponent.State.loading -> throw IllegalStateException("Unsupported state/command combination")
        }

        progressStateMsFlow.emit(chargingState)
    }

    private suspend fun handleFailedStop(stopError: EVChargingRequestError) {
        // The error's code goes into the force-stop option.
        progressStateMsFlow.emit(TeldeTraState.StoppingChargingFailed(FailedShowForceStopOption(stopError.code)))
    }

    // A user stop request that yields no command is reported as a failed stop.
    private suspend fun handleStopIfNeeded(event: EVOKTeldeTraComponent.Event) {
        if (event is EVOKTeldeTraComponent.Event.stopChargingRequestedByUser) {
            // This synthetic error is marked unhandled and given a fixed code. It is routed
            // through handleFailedStop, so the user sees the force-stop option and not retry.
            val stopError = EVChargingRequestError.undefined()
            stopError.isHandled = false
            stopError.code = 12345
            handleFailedStop(stopError = stopError)
        }
    }

    private suspend fun stopCharging() {
        // StoppingCharging is emitted before the request. If the request succeeds, this method
        // emits nothing further.
        progressStateMsFlow.emit(TeldeTraState.StoppingCharging)
        this.stopRequestComponent.stopCharging(
            this.transaction.chargingToken,
            false,
        ).waitForResult().also { result ->
            if (result is Result.Error) {
                val stopError = result.error
                Logger2.debug("[EVTeldeTra] $stopError")
                // A defined API error offers force stop. Decoding, undefined and malformed-body
                // errors offer retry, carrying the error itself.
                when (stopError) {
                    is EVChargingRequestError.definedAPIError -> {
                        this@OKTeldeTraComponent.handleFailedStop(stopError = stopError)
                    }
                    is EVChargingRequestError.decodingError,
                    is EVChargingRequestError.undefined,
                    is EVChargingRequestError.malformedResponseBody -> {
                        progressStateMsFlow.emit(TeldeTraState.StoppingChargingFailed(FailedShowRetryOption(stopError)))
                    }
                }
            }
        }
    }

    internal fun updateActivityLedgeOnCompleteTransaction() {
        val transactionId = transaction.transactionId
        // The title is a string resource formatted with the connector's text; the item reuses the
        // transaction's ID.
        val stationTitle = AppContext.get().getString(R.string.charging_station, transaction.connector.toString())
        val statusItem = ActivityLedgerItemStatus.completedSuccessfully(transaction)
        val updatedLedgerItem = EVChargingTransactionActivityLedgerItem(transactionId, stationTitle, activityLedgerItemStatus = statusItem)
        activityLedger.addOrUpdate(updatedLedgerItem, null)
    }

    override suspend fun stopCharge(forceStop: Boolean) {
        // A force stop skips the state machine and finishes the session directly through the
        // status component. A normal stop goes through handleEvent, which either starts
        // stopCharging or, if no command results, reports a failed stop.
        if (forceStop) {
            progressStatusComponent.finishCurrentSession(true)
        } else {
            handleEvent(EVOKTeldeTraComponent.Event.stopChargingRequestedByUser)
        }
    }
}

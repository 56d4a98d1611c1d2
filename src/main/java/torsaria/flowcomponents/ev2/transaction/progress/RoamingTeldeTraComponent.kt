/*
 * Turns the charging-session status updates of one roaming transaction into TeldeTraState values,
 * published through a replaying shared flow. On construction it starts two coroutines in the app
 * scope. The first maps each incoming status to a state. The second watches the published states
 * and records a completed entry in the activity ledger when a completion state appears. A finished
 * status triggers a receipt lookup whose result becomes the final completed state. stopCharge
 * either tells the status component to finish the session directly or sends a stop request,
 * reporting any failure as a retry or force-stop state.
 */
package torsaria.flowcomponents.ev2.transaction.progress

import app.bindings.AppContext
import app.evcharging.model.ChargingDetails
import app.evcharging.model.EVChargingStatusUnit
import app.evcharging.model.FailedShowForceStopOption
import app.evcharging.model.FailedShowRetryOption
import coroutines.AppCoroutineScopeProvider
import coroutines.CoroutineScopeHolder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.logging2.Logger2
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.definitions.ev.EVChargingTransactionActivityLedgerItem
import torsaria.flowcomponents.ActivityLedgerComponent
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingTorriLorComponent
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol

/**
 * Only the transaction is supplied at creation time, through Factory; every other dependency is
 * injected.
 */
class RoamingTeldeTraComponent @AssistedInject constructor(
    @Assisted
    private val transaction: EVChargingTransaction,
    private val progressStatusComponent: TeldeTraStatusComponentForEV2,
    private val stopRequestComponent: EVChargingStopRequestComponentProtocol,
    private val torriLorComponent: EVRoamingTorriLorComponent,
    private val coroutineScopeProvider: AppCoroutineScopeProvider,
    private val activityLedger: ActivityLedgerComponent
) : TeldeTraComponent {
    @AssistedFactory
    interface Factory {
        fun create(transaction: EVChargingTransaction): RoamingTeldeTraComponent
    }

    /**
     * With replay = 1, a new collector receives the latest state at once. The extra buffer slot
     * lets an emit go through without suspending while a collector is still handling the previous
     * value.
     */
    private val progressStateMsFlow = MutableSharedFlow<TeldeTraState>(replay = 1, extraBufferCapacity = 1)
    override val progressState: Flow<TeldeTraState> = progressStateMsFlow.asSharedFlow()

    /**
     * The provider must be a CoroutineScopeHolder, otherwise this cast throws on every access.
     */
    private val coroutineScope: CoroutineScope
        get() = (coroutineScopeProvider as CoroutineScopeHolder).scope

    /**
     * Property initializers run in declaration order, so this flow already exists when the init
     * block below starts collecting it.
     */
    val progressStatusFlow = progressStatusComponent.createChargingSessionStatusFlow(transaction.chargingToken)

    init {
        coroutineScope.launch {
            // Null statuses are dropped without changing the state.
            progressStatusFlow.collect { newStatus ->
                if (newStatus != null)  handleNewStatus(newStatus) else {}
            }
        }

        coroutineScope.launch {
            // Collects this component's own output. Both completion states lead to a ledger
            // update, and every other state is ignored.
            progressState.collect {
                when (it) {
                    is TeldeTraState.Completed, is TeldeTraState.CompletedWithPaymentTransaction -> {
                        updateActivityLedgeOnCompleteTransaction()
                    }
                    TeldeTraState.StoppingCharging,
                    TeldeTraState.StoppedCharging,
                    is TeldeTraState.StoppingChargingFailed,
                    is TeldeTraState.Pending,
                    is TeldeTraState.Charging,
                    TeldeTraState.Unavailable,
                    TeldeTraState.TransactionUnavailable,
                    is TeldeTraState.Suspended,
                    is TeldeTraState.Failed -> {
                    }
                }
            }
        }
    }

    private suspend fun handleNewStatus(newStatus: EVChargingSessionStatus) {
        Logger2.autoStartLogger.log("New status: " + newStatus)
        // Only three status kinds change the state: initial becomes Pending, finished goes to
        // handleFinishedStatus, and charging becomes Charging. Any other status is ignored.
        when (newStatus.status) {
            EVChargingStatus.SessionStatus.initial -> {
                progressStateMsFlow.emit(TeldeTraState.Pending(EVChargingStatusUnit.instance))
            }

            is EVChargingStatus.SessionStatus.finished -> {
                handleFinishedStatus(newStatus)
            }

            is EVChargingStatus.SessionStatus.charging -> {
                progressStateMsFlow.emit(TeldeTraState.Charging(ChargingDetails(
                    chargeAmount = null,
                    scheduledEnd = null,
                    statusUpdatedDate = newStatus.statusUpdatedDate
                )))
                // Receipt info is stored only when the status carries an update date, keyed by the
                // session id.
                newStatus.statusUpdatedDate?.let {
                    torriLorComponent.storeRoamingChargeReceiptInfo(it, newStatus.sessionId)
                }
            }

            else -> {}
        }
    }

    private suspend fun handleFinishedStatus(newStatus: EVChargingSessionStatus) {
        val statusValue = newStatus.status
        // The forced flag is only logged; it does not change which states are emitted.
        val isForcedIssue =
            (statusValue as? EVChargingStatus.SessionStatus.finished)?.stopReason is EVChargingStatus.StopReason.forced
        Logger2.autoStartLogger.log("Handle quick receipt for roaming - forced = $isForcedIssue - sessionId = ${newStatus.sessionId}")
        // StoppedCharging is emitted before the receipt lookup, so collectors see the stop while
        // the lookup is still waiting.
        progressStateMsFlow.emit(TeldeTraState.StoppedCharging)
        val loadingDetailsPromise = torriLorComponent.roamingTorriLor(newStatus.sessionId, transaction.chargingStationId)
        val loadingDetailsResult = loadingDetailsPromise.waitForResult()

        // If the lookup yields no value, no completed state is emitted, so the state stays
        // StoppedCharging and the ledger is not updated.
        loadingDetailsResult.valueOrNull?.let {
            progressStateMsFlow.emit(TeldeTraState.CompletedWithPaymentTransaction(it, transaction.paymentMethodID))
        }
    }

    private suspend fun stopCharging() {
        progressStateMsFlow.emit(TeldeTraState.StoppingCharging)
        val stopChargingPromise = stopRequestComponent.stopCharging(transaction.chargingToken, false)

        when (val stopChargingResult = stopChargingPromise.waitForResult()) {
            is Result.Success -> {
                Logger2.autoStartLogger.info("[EVTeldeTra] - Succesfully stopped charge via API")
                // No state is emitted here; the success path only finishes the session through the
                // status component.
                progressStatusComponent.finishCurrentSession(false)
            }

            is Result.Error -> {
                // post non-success state
                val stopError = stopChargingResult.error
                Logger2.autoStartLogger.info("[EVTeldeTra] $stopError")

                // A defined API error offers a force stop and carries the error code. The other
                // errors offer a retry and carry the whole error.
                when (stopError) {
                    is EVChargingRequestError.definedAPIError -> {
                        progressStateMsFlow.emit(TeldeTraState.StoppingChargingFailed(FailedShowForceStopOption(stopError.code)))
                    }

                    is EVChargingRequestError.undefined,
                    is EVChargingRequestError.malformedResponseBody,
                    is EVChargingRequestError.decodingError -> {
                        progressStateMsFlow.emit(TeldeTraState.StoppingChargingFailed(FailedShowRetryOption(stopError)))
                    }
                }
            }

            is Result.Cancelled -> {
                // do nothing
            }
        }
    }

    private fun updateActivityLedgeOnCompleteTransaction() {
        // The item is keyed by transactionId, so each completion state for this transaction
        // targets the same ledger item.
        activityLedger.addOrUpdate(
            EVChargingTransactionActivityLedgerItem(
                activityLedgerItemID = transaction.transactionId,
                activityLedgerItemName = AppContext.get()
                    .getString(dk.brarono.okbilistkit.R.string.charging_station, transaction.connector.toString()),
                activityLedgerItemStatus = ActivityLedgerItemStatus.completedSuccessfully(transaction = transaction)
            ), condition = null
        )
    }

    override suspend fun stopCharge(forceStop: Boolean) {
        val shouldForceStop = forceStop
        // A force stop skips both the stop request and the StoppingCharging state; the session is
        // finished with true instead of false.
        if (shouldForceStop) {
            progressStatusComponent.finishCurrentSession(true)
        } else {
            stopCharging()
        }
    }
}

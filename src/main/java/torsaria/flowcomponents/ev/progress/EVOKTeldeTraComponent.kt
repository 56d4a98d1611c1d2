/*
 * Follows an electric-vehicle charging session after it has started and drives it to a final
 * outcome. The component listens to two inputs: stop commands and cancellation from the progress
 * provider, and session statuses from the status stream. Both become events for the nested state
 * machine, which updates its single state and returns a command. The component carries out that
 * command by sending a stop request, monitoring for a receipt or settling the `transaction`
 * promise, and then reports the new state to the provider. The `configure` step runs
 * asynchronously on creation and runs again after failed or cancelled stop attempts. `cleanUp`
 * evicts the stream observer and stops receipt monitoring once a terminal state is reached.
 */
package torsaria.flowcomponents.ev.progress

import app.evcharging.model.CancelledState
import app.evcharging.model.ChargingDetails
import app.evcharging.model.ChargingEffectResult
import app.evcharging.model.ChargingEffectStatus
import app.evcharging.model.EVChargingEffectState
import app.evcharging.model.EVChargingStatusChoice
import app.evcharging.model.EVChargingStatusLeaf
import app.evcharging.model.EVChargingStatusSingleton
import app.evcharging.model.EVChargingStatusUnit
import app.evcharging.model.WaitForReceiptState as ListMapper
import app.evcharging.model.Scheduled
import app.evcharging.model.StopReasonMapper
import app.evcharging.model.StoppedState
import app.evcharging.model.UnknownState

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.evcharging.shared.entities.PaymentStatus

import app.errors.Marker as ErrorHandler
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.RetryEvent

import app.logging2.Logger2 as Logger

import app.common.ObserverKey
import app.common.StateHolder.Companion.lookupPromise

import progressstatus.EVChargingProgressStatusStreamComponent

import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ev.EVChargingStartedTransaction
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponentProtocol
import torsaria.flowcomponents.ev.receipt.EVTorriLorError
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol

/**
 * Takes the started charging transaction and its collaborators, and exposes the outcome through
 * `transaction`. The state machine is the only holder of flow state, and each handler reads it
 * after the machine has updated it.
 */
class EVOKTeldeTraComponent(
        private val evChargingTransaction: EVChargingTransaction,
        private val progressProvider: EVTeldeTraProviderProtocol,
        private val progressStatusComponent: EVChargingProgressStatusStreamComponent,
        private val stopRequestComponent: EVChargingStopRequestComponentProtocol,
        private val torriLorComponent: EVTorriLorComponentProtocol,
        private val errorHandler: ErrorHandler,
        private val trackingProvider: EVChargingTrackingProtocol
) : Component(), EVTeldeTraComponentProtocol {

    /**
     * Keys this component's subscription on the status stream, so that `cleanUp` evicts only that
     * observer.
     */
    private val observerKey = ObserverKey()

    /**
     * Settled with a payment transaction, settled without one, or failed with a handled
     * `cancelled` error when the provider reports cancellation.
     */
    override val transaction: Promise<EVChargingStartedTransaction, EVTeldeTraError, Any?> = Promise()

    private val stateMachine = EVTeldeTraStateMachine()

    /**
     * Delegates to the machine, so a read made after `stateMachine.handleEvent` sees the state
     * that event just set.
     */
    private val state: State
        get() = stateMachine.state

    init {
        // Observers are attached asynchronously, so the constructor returns before any
        // notification can arrive.
        async { configure() }
    }

    private fun cleanUp() {
        progressStatusComponent.stream.evict(observerKey)
        torriLorComponent.stopMonitoring()
    }

    /**
     * Registers the provider and stream observers, then starts the stream. Failed or cancelled
     * stop handling calls this again to resume observing.
     */
    private fun configure() {
        Logger.info("[EVProgressFlow]")

        progressProvider.configure(
                evChargingTransaction.chargerId,
                evChargingTransaction.connector,
                evChargingTransaction.chargingStationId
        ).onNotification(dispatcher) { result ->
            Logger.debug(result.toString())

            when (result) {
                is Result.Success<*> -> {
                    when (result.value) {
                        // Only the stop command is acted on; any other provider value is logged
                        // and dropped.
                        EVTeldeTraProviderCommand.stopCharging -> {
                            handleEvent(Event.stopChargingRequestedByUser)
                        }
                    }
                }
                is Result.Error<*> -> {
                    when (result.error) {
                        is EVTeldeTraProviderError.cancelled -> {
                            // The error is marked handled before it is returned, and `cleanUp`
                            // then detaches this component from the stream and the receipt
                            // monitor.
                            transaction.returnError(EVTeldeTraError.cancelled().apply { isHandled = true })
                            cleanUp()
                        }
                    }
                }
                else -> {}
            }
        }

        // The subscription is keyed by `observerKey`, which matches the key that `cleanUp` evicts.
        // Success values are cast to `EVChargingSessionStatus` and become state-machine events;
        // non-success results are ignored.
        lookupPromise(progressStatusComponent.stream, observerKey).onNotification(dispatcher) { streamResult ->
            when (streamResult) {
                is Result.Success<*> -> {
                    val status = streamResult.value as EVChargingSessionStatus
                    Logger.info("New status: $status")
                    handleEvent(Event.sessionStatusChanged(status))
                }
                else -> {}
            }
        }

        // Runs last, after both observers are attached.
        progressStatusComponent.configure(evChargingTransaction.chargingToken)
    }

    /**
     * Receipt monitoring is started only from a `fetchReceipt` command, when the state is
     * `completed(ListMapper)`. A value becomes `fetchedReceipt` and an error becomes
     * `receiptUnavailable`, which the machine turns into `complete` and
     * `completeWithoutTransaction` respectively.
     */
    private fun fetchReceipt() {
        torriLorComponent.monitorReceipt(evChargingTransaction.chargingToken)
                .onValue(
                        {
                            Logger.info("[EVProgressFlow] received receipt $it")
                            handleEvent(Event.fetchedReceipt(it as PaymentTransactionData.EVChargingPaymentTransactionData))
                        },
                        dispatcher
                )
                .onError(
                        {
                            Logger.info("[EVProgressFlow] received error $it")
                            trackingProvider.trackChargeReceiptError(it as EVTorriLorError)
                            handleEvent(Event.receiptUnavailable)
                        },
                        dispatcher
                )
    }

    /**
     * A null command means the machine rejected the event in its current state, and only a
     * rejected user stop gets further handling. For example, a stop tapped while the state is
     * still `loading` returns null and then goes through `handleFailedStop`.
     */
    private suspend fun handleEvent(event: Event) {

        val command = stateMachine.handleEvent(event)

        if (command == null) {
            Logger.debug("[EVProgressFlow] Event: $event -> Command: none")
            handleStopIfNeeded(event, evChargingTransaction.source)
        } else {
            Logger.debug("[EVProgressFlow] Event: $event -> Command: $command")

            when (command) {
                // The state has already changed, so the dispatch below forwards it to the
                // provider.
                Command.notifyStatusChanged -> {
                    // no - op
                }
                Command.stopCharging -> {
                    Logger.info("[EVProgressFlow] stopCharging")
                    stopCharging()
                    // Returns early so that no provider notification or cleanup happens while the
                    // stop request is pending.
                    return
                }
                Command.fetchReceipt -> {
                    Logger.info("[EVProgressFlow] fetchReceipt")
                    fetchReceipt()
                    // Also returns early: the state is already `completed`, but cleanup and the
                    // completed notification wait until the receipt event produces `complete` or
                    // `completeWithoutTransaction`.
                    return
                }
                is Command.complete -> {
                    Logger.info("[EVProgressFlow] [EVTorriLor] complete")
                    // The promise is settled inside the `outro` callback. Execution then falls
                    // through to the dispatch below, which cleans up and reports `completed`.
                    progressProvider.outro {
                        transaction.returnValue(
                                EVChargingStartedTransaction.completedWithPaymentTransaction(
                                        PaymentTransaction.completed(
                                                command.transactionData,
                                                evChargingTransaction.paymentMethodID
                                        )
                                )
                        )
                    }
                }
                Command.completeWithoutTransaction -> {
                    // If the completion came from CancelledState or StoppedState, the transaction
                    // promise is not resolved here. The code falls through to cleanup and
                    // progressProvider.completed instead. Any other completion waits for
                    // transactionUnavailable and returns early, skipping cleanup and the provider
                    // notification; a failed state also runs cleanup and notifies the provider.
                    when (val state = this.state) {
                        is State.completed -> {
                            when (state.state) {
                                CancelledState,
                                StoppedState -> {
                                    // no - op
                                }
                                else -> {
                                    // The `completed(ListMapper)` state, set before a receipt
                                    // fetch and still present after `receiptUnavailable`, matches
                                    // neither case, so it ends here.
                                    progressProvider.transactionUnavailable().onValue(
                                            {
                                                transaction.returnValue(EVChargingStartedTransaction.completedWithoutPaymentTransaction)
                                            },
                                            dispatcher
                                    )
                                    return
                                }

                            }
                        }
                        else -> {
                            progressProvider.transactionUnavailable().onValue(
                                    {
                                        transaction.returnValue(EVChargingStartedTransaction.completedWithoutPaymentTransaction)
                                    },
                                    dispatcher
                            )
                            Logger.info("[EVProgressFlow] stopObserving")
                            cleanUp()
                            notifyProviderOfState()
                            return
                        }
                    }
                }
            }

            // Terminal states stop observing before the provider is told, so no further stream
            // statuses reach the machine. Non-terminal states are only forwarded.
            when (state) {
                is State.completed,
                is State.failed -> {
                    Logger.info("[EVProgressFlow] stopObserving")
                    cleanUp()
                    notifyProviderOfState()
                }
                else -> {
                    notifyProviderOfState()
                }
            }
        }
    }

    /**
     * Creates a request error with `isHandled = false` so that a rejected user stop is presented
     * through the same options dialog as a failed API stop.
     */
    private suspend fun handleStopIfNeeded(event: Event, evSource: EVSource) {
        if (event is Event.stopChargingRequestedByUser) {
            val dummyError = EVChargingRequestError.undefined().apply {
                isHandled = false
                code = 12345
            }
            handleFailedStop(dummyError, evSource)
        }
    }

    /**
     * `loading` throws here. Every transition that returns a command first sets a different state,
     * and this method runs only after a command.
     */
    private fun notifyProviderOfState() {
        Logger.info(state.toString())
        when (val state = this.state) {
            is State.loading -> throw AssertionError("Unsupported state/command combination")
            is EVOKTeldeTraComponent.State.pending -> {
                progressProvider.pending(state.state)
            }
            is EVOKTeldeTraComponent.State.charging -> {
                progressProvider.charging(state.state)
            }
            is EVOKTeldeTraComponent.State.suspended -> {
                progressProvider.suspended(state.state)
            }
            is EVOKTeldeTraComponent.State.completed -> {
                progressProvider.completed(state.state)
            }
            is EVOKTeldeTraComponent.State.failed -> {
                progressProvider.failed(state.state)
            }
            is State.unavailable -> progressProvider.unavailable()
        }
    }

    /**
     * Tells the provider charging is stopping and asks the backend to stop the charge
     */
    private fun stopCharging() {
        progressProvider.stoppingCharging()
        trackingProvider.trackChargeStop()

        // Only failures are handled here; after a successful request, the component waits for
        // further statuses from the stream.
        stopRequestComponent.stopCharging(
                evChargingTransaction.chargingToken,
                true
        )
                .onError(
                        {
                            Logger.debug("[EVTeldeTra] $it")
                            // The cast assumes every stop-request error is an
                            // `EVChargingRequestError`.
                            trackingProvider.trackChargeStopError(it as EVChargingRequestError)
                            when (it) {
                                is EVChargingRequestError.definedAPIError -> {
                                    // API errors go straight to the user options, and then
                                    // observing resumes.
                                    handleFailedStop(it, evChargingTransaction.source)
                                    configure()
                                }
                                is EVChargingRequestError.undefined,
                                is EVChargingRequestError.malformedResponseBody,
                                is EVChargingRequestError.decodingError -> {
                                    when {
                                        // Errors already marked handled just resume observing. The
                                        // others go to the error handler, whose decision is
                                        // awaited.
                                        it.isHandled -> configure()
                                        else -> {
                                            // `errorHandler` must be an `ErrorHandlerComponent`
                                            // for this cast to succeed.
                                            val decisionPromise = (errorHandler as ErrorHandlerComponent).recoverFromError(it)
                                            val validationState = decisionPromise
                                                    .waitForResult()
                                                    .valueOrNull

                                            // Only a `RetryEvent` decision resends the stop
                                            // request; any other decision, or a null result,
                                            // resumes observing.
                                            when (validationState) {
                                                is HandledErrorDecision -> {
                                                    when (validationState.decision) {
                                                        is RetryEvent -> {
                                                            stopCharging()
                                                        }
                                                        else -> configure()
                                                    }
                                                }
                                                else -> configure()
                                            }
                                        }
                                    }
                                }
                            }

                        },
                        dispatcher
                )
    }

    /**
     * Retries stopping charge or communicates error back to user
     *
     * @param stopError error returned from call to EVChargingStopRequestComponentProtocol
     * @param evSource the source of the charger
     */
    private suspend fun handleFailedStop(stopError: EVChargingRequestError, evSource: EVSource) {
        Logger.info("[${EVOKTeldeTraComponent::class.simpleName}] [handleFailedStop] - " +
                "Failed to stop charge via API - presenting user with options")

        // Waits for the user's choice from the provider. A null result is treated like `Cancel`.
        progressProvider
                .stoppingChargingFailed(stopError, evSource)
                .let { promise ->
                    val command = promise.waitForResult().valueOrNull

                    if (command == null) {
                        configure()
                        return
                    }

                    when (command) {
                        EVTeldeTraStoppingFailedCommand.Retry -> {
                            Logger.info("[${EVOKTeldeTraComponent::class.simpleName}] " +
                                    "[handleFailedStop] - Retrying to stop via API")
                            stopCharging()
                        }
                        EVTeldeTraStoppingFailedCommand.Force -> {
                            Logger.info("[${EVOKTeldeTraComponent::class.simpleName}] " +
                                    "[handleFailedStop] - Force finishing session")
                            // Asks the status stream to finish the session, and the statuses that
                            // follow drive the state machine as usual.
                            progressStatusComponent.finishCurrentSession(true)
                        }
                        EVTeldeTraStoppingFailedCommand.Cancel -> {
                            configure()
                        }
                    }
                }
    }

    /**
     * The state machine accepts no `chargingStopped` in any state, so it always yields a null
     * command.
     */
    sealed class Event {
        object stopChargingRequestedByUser : Event()

        data class sessionStatusChanged(val newStatus: EVChargingSessionStatus) : Event()

        data class fetchedReceipt(val transactionData: PaymentTransactionData.EVChargingPaymentTransactionData) : Event()

        object receiptUnavailable : Event()

        object chargingStopped : Event()
    }

    sealed class Command {
        object stopCharging : Command()

        object fetchReceipt : Command()

        object notifyStatusChanged : Command()

        data class complete(val transactionData: PaymentTransactionData.EVChargingPaymentTransactionData) : Command()

        object completeWithoutTransaction : Command()
    }

    /**
     * `completed` and `failed` are terminal: once either is set, session status events are no
     * longer accepted.
     */
    sealed class State {
        object loading : State()

        data class pending(val state: EVChargingStatusSingleton) : State()

        data class charging(val state: ChargingDetails) : State()

        data class suspended(val state: EVChargingEffectState) : State()

        data class completed(val state: EVChargingStatusLeaf) : State()

        data class failed(val state: EVChargingStatusLeaf) : State()

        object unavailable : State()
    }

    /**
     * A synchronous machine in which each event either moves `state` and returns a command, or
     * leaves `state` unchanged and returns null.
     */
    class EVTeldeTraStateMachine {

        var state: State = State.loading
        /**
         * Delegates to `handleEvent`, so it also mutates `state`.
         */
        fun inferCommandFromEvent(event: Event): Command? {
            return handleEvent(event)
        }

        /**
         * Converts a backend session status into a display state. Non-terminal statuses yield
         * `notifyStatusChanged`, and terminal statuses yield a fetch or completion command.
         */
        private fun handleSessionStatusChanged(evSessionStatus: EVChargingSessionStatus): Command? {
            val sessionStatus = evSessionStatus.status
            val paymentStatus = evSessionStatus.paymentStatus

            return when(sessionStatus) {
                EVChargingStatus.SessionStatus.pending -> {
                    state = State.pending(EVChargingStatusChoice.second)
                    Command.notifyStatusChanged
                }
                EVChargingStatus.SessionStatus.waitingForCharge ->{
                    state = State.pending(EVChargingStatusUnit.instance)
                    Command.notifyStatusChanged
                }
                is EVChargingStatus.SessionStatus.scheduled -> {
                    // A scheduled session keeps only its charge amount, and the other two fields
                    // are left null.
                    state = State.pending(Scheduled(null, null, sessionStatus.chargeAmount))
                    Command.notifyStatusChanged
                }
                is EVChargingStatus.SessionStatus.charging -> {
                    // Fills the third `ChargingDetails` field with null.
                    state = State.charging(ChargingDetails(
                            sessionStatus.chargeAmount,
                            sessionStatus.scheduledEnd,
                            null
                    ))
                    Command.notifyStatusChanged
                }
                is EVChargingStatus.SessionStatus.chargingSuspended -> {
                    // Plain suspension and suspension awaiting unlock map to different effect
                    // types with the same charge amount.
                    state = State.suspended(ChargingEffectResult(sessionStatus.chargeAmount))
                    Command.notifyStatusChanged
                }
                is EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock -> {
                    state = State.suspended(ChargingEffectStatus(sessionStatus.chargeAmount))
                    Command.notifyStatusChanged
                }
                EVChargingStatus.SessionStatus.unavailable -> {
                    state = State.unavailable
                    Command.notifyStatusChanged
                }
                is EVChargingStatus.SessionStatus.finished -> {
                    // A null stop reason, `transactionStopped` and `stoppedBySuccesfulStopRequest`
                    // lead to a receipt fetch only when payment is `Concluded`. For example,
                    // `finished` with `transactionStopped` and an unconcluded payment returns null
                    // and leaves the state, say, `charging`, so a later `finished` status with
                    // payment `Concluded` can still start the fetch.
                    val stopReason = sessionStatus.stopReason
                    when(stopReason) {
                        null -> {
                            if (paymentStatus == PaymentStatus.Concluded) {
                                state = State.completed(ListMapper)
                                Command.fetchReceipt
                            } else {
                                null
                            }
                        }
                        // These reasons end the session without a receipt, using the mapped stop
                        // state.
                        EVChargingStatus.StopReason.unknown,
                        EVChargingStatus.StopReason.plugInsertTimeout,
                        EVChargingStatus.StopReason.cancelled -> {
                            state = State.completed(StopReasonMapper.toState(stopReason))
                            Command.completeWithoutTransaction
                        }
                        EVChargingStatus.StopReason.transactionStopped -> {
                            if (paymentStatus == PaymentStatus.Concluded) {
                                state = State.completed(ListMapper)
                                Command.fetchReceipt
                            } else {
                                null
                            }
                        }
                        EVChargingStatus.StopReason.forced -> {
                            state = State.completed(StopReasonMapper.toState(stopReason))
                            Command.completeWithoutTransaction
                        }
                        EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest -> {
                            if (paymentStatus == PaymentStatus.Concluded) {
                                state = State.completed(ListMapper)
                                Command.fetchReceipt
                            } else {
                                null
                            }
                        }
                    }
                }
                is EVChargingStatus.SessionStatus.error -> {
                    // Errors always fail the session without a payment transaction, falling back
                    // to `UnknownState` when the stop reason is missing.
                    val stopReason1 = sessionStatus.stopReason
                    when(stopReason1) {
                        null -> {
                            state = State.failed(UnknownState)
                            Command.completeWithoutTransaction
                        }
                        else->{
                            state = State.failed(StopReasonMapper.toState(stopReason1))
                            Command.completeWithoutTransaction
                        }
                    }
                }
                EVChargingStatus.SessionStatus.removeCable->{
                    state = State.pending(EVChargingStatusChoice.first)
                    Command.notifyStatusChanged
                }
                // These statuses leave the state unchanged, so from `loading` the flow keeps
                // waiting for a recognised status.
                EVChargingStatus.SessionStatus.unknown,
                EVChargingStatus.SessionStatus.initial -> {
                    Logger.debug("Unsupported state and event combination")
                    null
                }
            }
        }

        /**
         * Each event is accepted only in certain states. A user stop is accepted while the session
         * is active or unavailable. Statuses are accepted until a terminal state is reached.
         * Receipt results are accepted only in `completed`. Any other combination falls through to
         * the log and returns null.
         */
        fun handleEvent(event: Event): Command? {
            Logger.info("event: $event, state: $state")

            when(event) {
                is Event.stopChargingRequestedByUser -> {
                    when (state) {
                        is State.pending,
                        is State.charging,
                        is State.suspended,
                        is State.unavailable -> {
                            return Command.stopCharging
                        }
                        else -> {}
                    }
                }
                is Event.sessionStatusChanged -> {
                    when (state) {
                        is State.loading,
                        is EVOKTeldeTraComponent.State.pending,
                        is EVOKTeldeTraComponent.State.charging,
                        is EVOKTeldeTraComponent.State.suspended,
                        is State.unavailable -> {
                            return handleSessionStatusChanged(event.newStatus)
                        }
                        else -> {}
                    }
                }
                is Event.fetchedReceipt -> {
                    when (state) {
                        is EVOKTeldeTraComponent.State.completed -> {
                            return Command.complete(event.transactionData)
                        }
                        else -> {}
                    }
                }
                is Event.receiptUnavailable -> {
                    when (state) {
                        is EVOKTeldeTraComponent.State.completed -> {
                            return Command.completeWithoutTransaction
                        }
                        else -> {}
                    }
                }
                Event.chargingStopped -> {}
            }
            Logger.debug("Unsupported state and event combination")
            return null
        }
    }
}

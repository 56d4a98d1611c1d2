/*
 * Drives one started wash from its start to its end and resolves transaction with how it ended,
 * with or without the payment receipt. Two monitors run side by side. Wash status notifications
 * move washTransactionState, and the PaymentTransactionComponent sets paymentTransactionState when
 * the receipt arrives or fails. Each eventX method posts its work with async and calls a stateX
 * method, which records the state, starts or stops monitors and informs
 * WashStartedProviderInterface. The provider answers with stopWash or completeTransaction commands
 * that feed back into events. A finished wash whose payment side is still undefined waits in
 * washCompleteAwaitingReceipt until the receipt arrives or proves unavailable.
 */
package torsaria.flowcomponents.station.wash

import java.util.Date

import app.common.TimeInterval
import definitions.ErrorFactory
import definitions.TransactionError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import app.errors.ValidationState
import app.logging2.Logger2.AutoStartLogger
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.PaymentTransactionComponent
import torsaria.flowcomponents.PaymentTransactionComponentInterface
import torsaria.flowcomponents.TransactionRequestComponentCreatorInterface
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.transaction.WashStartedTransaction

/**
 * Milliseconds from this date until now. The value is negative when the date lies in the future.
 */
fun Date.elapsedMilliseconds(): Long {
    return Date().time - time
}

/**
 * True while the wash has run for less than the minimum duration. That minimum is read in
 * milliseconds from the TimeInterval and defaults to 5000 when it is absent. Example: a wash
 * started 3000 ms ago with no minimum gives 3000 < 5000, so the result is true; at 8000 ms the
 * result is false.
 */
private fun Date.ignoreNotAuthorizedStatus(minWashDurationInSeconds: TimeInterval?): Boolean {
    val milliseconds = minWashDurationInSeconds?.milliSeconds?.toLong() ?: 5000L
    return elapsedMilliseconds() < milliseconds
}

/**
 * The transaction promise defaults to a fresh one. It is resolved only by
 * eventExplicitlyCompleteWithoutTransaction and eventWashTransactionComplete.
 */
internal class WashStartedComponent(
    override val transaction: Promise<WashStartedTransaction, Throwable, Any?> = Promise<WashStartedTransaction, Throwable, Any?>(),
    private val washTransaction: StationTransaction,
    private val washProgramName: String,
    private val washStartedProvider: WashStartedProviderInterface,
    private val washStatusComponent: WashStatusComponentInterface,
    private val transactionRequestComponentCreator: TransactionRequestComponentCreatorInterface,
    private val requestComponent: WashRequestComponentInterface,
    private val errorHandler: Marker,
    private val washTrackingProvider: WashTrackingProviderInterface,
    private val washProgressSuccessMonitor: WashProgressSuccessMonitorProtocol
): Component(), WashStartedComponentInterface {

    /**
     * Promise of the running receipt monitor, kept so that stopMonitoringPaymentTransaction can
     * cancel it. It is null while no monitor runs.
     */
    private var paymentTransactionResponse: Promise<PaymentTransaction, Throwable, Any?>? = null
    /**
     * Watches washTransaction for its payment receipt. It is built once, so each restart through
     * stateInitial reuses the same component.
     */
    private val paymentTransactionComponent: PaymentTransactionComponentInterface =
        PaymentTransactionComponent(
            transaction = washTransaction,
            transactionRequestComponentCreator = transactionRequestComponentCreator,
            productName = washProgramName
        )
    /**
     * The receipt once it has arrived. While it is set, monitorPaymentTransaction returns early,
     * and eventWashTransactionComplete puts it into the result.
     */
    private var paymentTransaction: PaymentTransaction? = null
    /**
     * Payment side of the outcome. It stays undefined until the receipt monitor resolves and then
     * becomes completed or unavailable. eventWashComplete waits for the receipt only while it is
     * undefined.
     */
    sealed class PaymentTransactionState {
        data class completed (val paymentTransaction: PaymentTransaction): PaymentTransactionState()
        object unavailable : PaymentTransactionState()
        object undefined : PaymentTransactionState()
        object explicitlyCompletedWithoutTransaction : PaymentTransactionState()
    }
    private var paymentTransactionState: PaymentTransactionState = PaymentTransactionState.undefined
    /**
     * Notification handle from monitorWashStatus. stopMonitoringWashStatus cancels and clears it.
     */
    private var washStatusNotifyingResponse: Promise<*, *, *>? = null
    /**
     * Last state reported by the status monitor. eventWashError and eventWashOngoing branch on it,
     * and several state methods forward it to the provider.
     */
    private var washState: WashProgress.State = WashProgress.State.starting
    /**
     * Lifecycle of the wash itself, kept apart from the payment side. The complete and
     * washCompleteAwaitingReceipt states tell the payment events that the wash has already
     * finished.
     */
    sealed class WashTransactionState {
        object initial : WashTransactionState()
        object ongoing : WashTransactionState()
        object stopping : WashTransactionState()
        object stopped : WashTransactionState()
        object complete : WashTransactionState()
        object error : WashTransactionState()
        object washCompleteAwaitingReceipt : WashTransactionState()
        object unrecoverableError: WashTransactionState()
    }
    private var washTransactionState: WashTransactionState = WashTransactionState.initial

    /**
     * Set when completion is inferred from notAuthorized, or from ready after inProgress. A
     * completion that is delayed until the receipt arrives therefore still reports
     * completedByErrorCode true. eventWashTransactionComplete clears it.
     */
    private var notAuthorizedStateReceived = false
    /**
     * Held from notifyProviderWashStarted. A stopWash command from this promise triggers
     * eventStopWash.
     */
    private var providerWashStartedResponse: Promise<WashStartedProviderStopCommand, Throwable, Any?>? = null
    /**
     * Held from notifyProviderTransactionUnavailable. A completeTransaction command from this
     * promise completes the wash with completedByErrorCode true.
     */
    private var providerTransactionUnavailableResponse: Promise<WashStartedProviderCompleteCommand, Throwable, Any?>? =
        null
    /**
     * Counts pollingError statuses in a row, and any other status resets it to 0. Once it reaches
     * the limit of 3, eventWashError escalates to an unrecoverable error.
     */
    private var numOfConsecutivePollingErrors: Int = 0
    private val numOfConsecutivePollingErrorsLimit = 3
    /**
     * Every status other than pollingError, in arrival order. It tells a ready that follows
     * inProgress apart from a ready seen before the wash began.
     */
    private var pastStatuses: ArrayList<WashProgress.State> = ArrayList()

    /**
     * Monitoring is queued through eventInitial, while the success monitor is told at once that a
     * wash started. Its washEnded call comes from stateWashTransactionComplete.
     */
    init {
        eventInitial()
        washProgressSuccessMonitor.washStarted()
    }

    /**
     * Resolves the result without a receipt after the provider confirms completion of a stopped
     * wash.
     */
    private fun eventExplicitlyCompleteWithoutTransaction() {
        async {
            AutoStartLogger.debug("[WashStartedComponent]: eventExplicitlyCompleteWithoutTransaction")
            stateWashTransactionComplete()
            transaction.returnValue(WashStartedTransaction.completedWithoutPaymentTransaction)
        }
    }

    /**
     * Used at construction and again to resume after a stop attempt, or when status comes back
     * while the wash is stopped. stateInitial restarts both monitors and announces the wash to the
     * provider again.
     */
    private fun eventInitial() {
        async {
            AutoStartLogger.debug("[WashStartedComponent]: eventInitial")
            stateInitial()
        }
    }

    /**
     * Runs after monitorPaymentTransaction stores the receipt. A null paymentTransaction is
     * handled as unavailable.
     */
    private fun eventPaymentTransactionAvailable() {
        async {
            val pt = paymentTransaction
            if (pt != null) {
                AutoStartLogger.debug("[WashStartedComponent]: eventTransactionAvailable")
                statePaymentTransactionAvailable(pt)
                // If the wash already finished before the receipt arrived, this completes the
                // transaction now. The flag passes on a completion that came from notAuthorized
                // or from ready after inProgress.
                if (washTransactionState is WashTransactionState.complete || washTransactionState is WashTransactionState.washCompleteAwaitingReceipt) {
                    eventWashTransactionComplete(notAuthorizedStateReceived)
                }
            } else {
                eventPaymentTransactionUnavailable()
            }
        }
    }

    private fun eventPaymentTransactionUnavailable() {
        async {
            AutoStartLogger.debug("[WashStartedComponent]: eventTransactionUnavailable")
            statePaymentTransactionUnavailable()
            // Once the wash has finished, a missing receipt can no longer be waited for. The wash
            // therefore becomes an unrecoverable error, which asks the provider whether to
            // complete anyway.
            if (washTransactionState is WashTransactionState.complete || washTransactionState is WashTransactionState.washCompleteAwaitingReceipt) {
                eventWashUnrecoverableError()
            }
        }
    }

    /**
     * Emergency stop requested by the provider. Entering the stopping state halts status
     * monitoring, and then stopWash is awaited. On success the flow moves to eventWashStopped, and
     * a handled error resumes through eventInitial. An unhandled error goes to the error handler,
     * whose retry decision runs the whole stop again; otherwise the flow resumes through
     * eventInitial.
     */
    private fun eventStopWash() {
        async {
            AutoStartLogger.debug("[WashStartedComponent]: eventStopWash")
            stateWashStopping()
            var didSucceed = false
            val stopWashPromise: Promise<WashStoppedTransaction, Throwable, Any?> = stopWash()
            val result = stopWashPromise.waitForResult()

            if (result.errorOrNull == null) {
                eventWashStopped()
            } else {
                val err = result.errorOrNull!! as TransactionError
                // Every failed stop is reported to tracking before the code decides how to
                // continue.
                washTrackingProvider.trackWashEmergencyStopError(err)
                if (err.isHandled) {
                    didSucceed = true
                    eventInitial()
                } else {
                    val recoveryResult =
                        (errorHandler as ErrorHandlerComponent).recoverFromError(err)
                    val recoveryState = recoveryResult.waitForResult()

                    if (recoveryState.valueOrNull != null) {
                        didSucceed = (recoveryState.valueOrNull as ValidationState).isValid()

                        if (recoveryState.valueOrNull is HandledErrorDecision) {
                            val recoveryHandledState =
                                (recoveryState.valueOrNull as HandledErrorDecision).decision
                            // A RetryEvent decision runs the stop again, and the return keeps
                            // eventInitial from also running.
                            if (recoveryHandledState is RetryEvent) {
                                eventStopWash()
                                return@async
                            }
                        }
                    }
                    eventInitial()
                }
            }
        }
    }

    /**
     * Marks the wash finished and stops status polling. The result is settled now only if the
     * payment side is already decided; otherwise the wash waits for the receipt.
     * completedByErrorCode is true when completion was inferred from notAuthorized or from ready
     * after inProgress, and false for complete or pollingExpired.
     */
    private fun eventWashComplete(completedByErrorCode: Boolean) {
        async {
            AutoStartLogger.debug("[WashStartedComponent]: eventWashComplete completedByErrorCode=$completedByErrorCode")

            stateWashComplete()

            AutoStartLogger.debug("[WashStartedComponent]: after wait eventWashComplete")

            when (paymentTransactionState) {
                is PaymentTransactionState.completed,
                is PaymentTransactionState.unavailable,
                is PaymentTransactionState.explicitlyCompletedWithoutTransaction ->
                    eventWashTransactionComplete(completedByErrorCode)

                is PaymentTransactionState.undefined ->
                    eventWashCompleteAwaitingReceipt()
            }
        }
    }

    /**
     * Also reached from a transactionUnavailable status. The state method tells the provider that
     * the wash is waiting for its receipt.
     */
    private fun eventWashCompleteAwaitingReceipt() {
        async {
            stateWashCompleteAwaitingReceipt()
        }
    }

    /**
     * Handles notAuthorized and pollingError statuses. Every other state falls through without
     * effect.
     */
    private fun eventWashError() {
        async {
            AutoStartLogger.debug("[WashStartedComponent]: eventWashError")
            stateWashError()
            when (washState) {
                WashProgress.State.notAuthorized -> {
                    // Within the minimum duration after the start (5000 ms by default), a
                    // notAuthorized status leaves the wash running. After that duration, the
                    // status is taken as the end of the wash.
                    if (washTransaction.started.ignoreNotAuthorizedStatus(
                            washTransaction.minWashDurationInSeconds
                        )
                    ) {
                        AutoStartLogger.debug("[WashStartedComponent]: Received wash status 199.")
                    } else {
                        AutoStartLogger.debug("[WashStartedComponent]: Ignoring wash status 199.")
                        notAuthorizedStateReceived = true
                        eventWashComplete(true)
                    }
                }

                WashProgress.State.pollingError -> {
                    AutoStartLogger.debug("[WashStartedComponent]: Received wash status polling error. numOfConsecutivePollingErrors: ${numOfConsecutivePollingErrors}.")
                    // Example: three pollingError statuses in a row bring the counter to 3, and 3
                    // >= 3 makes the wash an unrecoverable error. Any good status in between
                    // resets the count.
                    if (numOfConsecutivePollingErrors >= numOfConsecutivePollingErrorsLimit) {
                        eventWashUnrecoverableError()
                    }
                }

                else -> { }
            }
        }
    }
    /**
     * Handles any running status. Reaching this point while stopped means the wash went on after a
     * stop, so monitoring restarts through eventInitial.
     */
    private fun eventWashOngoing() {
        async {
            if (washTransactionState is WashTransactionState.stopped) {
                eventInitial()
                return@async
            }
            AutoStartLogger.debug("[WashStartedComponent]: eventWashOngoing")
            stateWashOngoing()

            when (washState) {
                // A ready status also appears before a wash begins, so it counts as completion
                // only after inProgress has been seen.
                WashProgress.State.ready -> if (pastStatuses.contains(WashProgress.State.inProgress)) {
                    AutoStartLogger.debug("[WashStartedComponent]: Received wash status ready. Assuming wash complete because we've previously been in 'inProgress' state.")
                    notAuthorizedStateReceived = true
                    eventWashComplete(true)
                }

                else -> { }
            }
        }
    }

    private fun eventWashStarted() {
        async {
            AutoStartLogger.debug("[WashStartedComponent]: eventWashStarted")
        }
    }

    /**
     * Reached after a successful stop request or an emergencyStopFromApp status. stateWashStopped
     * keeps watching the status and asks the provider whether to complete.
     */
    private fun eventWashStopped() {
        async {
            AutoStartLogger.debug("[WashStartedComponent]: eventWashStopped")
            stateWashStopped()
            washTrackingProvider.trackWashEmergencyStop()
        }
    }

    /**
     * Settles the result. It tells the provider that the wash is complete and waits for the
     * provider's command. If a command comes back, the stored receipt goes into the result when
     * one exists. If the provider call yields no value, the result has no payment transaction.
     */
    private fun eventWashTransactionComplete(completedByErrorCode: Boolean) {
        async {
            // Cleared first so that a later completion does not inherit the flag.
            this@WashStartedComponent.notAuthorizedStateReceived = false
            AutoStartLogger.debug("[WashStartedComponent]: eventWashTransactionComplete completedByErrorCode=$completedByErrorCode")
            stateWashTransactionComplete()
            val washCompleteNotificationPromise: Promise<WashStartedProviderCompleteCommand, Throwable, Any?> =
                washStartedProvider.washComplete(completedByErrorCode)
            val commandResult =
                washCompleteNotificationPromise.waitForResult()

            if (commandResult.valueOrNull != null) {
                if (paymentTransaction != null) {
                    transaction.returnValue(
                        WashStartedTransaction.completedWithPaymentTransaction(
                            paymentTransaction!!
                        )
                    )
                } else {
                    transaction.returnValue(
                        WashStartedTransaction.completedWithoutPaymentTransaction
                    )
                }
            } else {
                transaction.returnValue(WashStartedTransaction.completedWithoutPaymentTransaction)
            }
        }
    }

    private fun eventWashUnrecoverableError() {
        async {
            AutoStartLogger.debug("[WashStartedComponent]: eventWashUnrecoverableError")
            stateWashUnrecoverableError()
        }
    }

    private fun handlePollingError() {
        this.numOfConsecutivePollingErrors += 1
    }

    /**
     * Any state other than pollingError ends an error streak and is recorded in pastStatuses.
     */
    private fun handleSuccessfulPolling(state: WashProgress.State) {
        this.numOfConsecutivePollingErrors = 0
        this.pastStatuses.add(state)
    }

    /**
     * Starts watching for the receipt unless one is already known. Success stores the receipt and
     * raises eventPaymentTransactionAvailable, and failure raises
     * eventPaymentTransactionUnavailable; both run on this component's dispatcher.
     */
    private fun monitorPaymentTransaction() {
        if (paymentTransaction != null){
            return
        }
        val paymentTransactionPromise: Promise<PaymentTransaction, Throwable, Any?> =
            paymentTransactionComponent.monitorTransaction()
        paymentTransactionPromise
            .onValue (
                consumer = { paymentTransaction ->
                    this.paymentTransaction = paymentTransaction
                    eventPaymentTransactionAvailable()
                },
                dispatcher)
            .onError(
                consumer = {
                    eventPaymentTransactionUnavailable()
                },
                dispatcher)
        paymentTransactionResponse = paymentTransactionPromise
    }

    /**
     * Subscribes to status notifications. Each notification updates washState, informs the success
     * monitor and updates the polling-error counter, and only then is its state mapped to an
     * event.
     */
    private fun monitorWashStatus() {
        val statusPromise = washStatusComponent.monitorStatus()
        washStatusNotifyingResponse =
            statusPromise.onNotification (
                dispatcher,
                consumer = { notification ->
                    val progress = notification as WashProgress
                    washState = progress.state
                    washProgressSuccessMonitor.newWashProgressState(progress)

                    when(progress.state) {
                        // The counter is updated here, before eventWashError runs, so the limit
                        // check sees the current streak.
                        WashProgress.State.pollingError -> handlePollingError()
                        else -> handleSuccessfulPolling(progress.state)
                    }

                    when (progress.state) {
                        // States in which the wash cannot go on.
                        WashProgress.State.closed,
                        WashProgress.State.ongoingMaintenance,
                        WashProgress.State.outOfOrder,
                        WashProgress.State.unknown -> eventWashUnrecoverableError()

                        WashProgress.State.emergencyStopFromApp -> eventWashStopped()

                        // An expired poll is taken as a normal completion, the same as complete.
                        WashProgress.State.pollingExpired,
                        WashProgress.State.complete -> eventWashComplete(false)

                        WashProgress.State.notAuthorized,
                        WashProgress.State.pollingError -> eventWashError()

                        WashProgress.State.carPositionedCorrectly,
                        WashProgress.State.ready,
                        WashProgress.State.starting,
                        WashProgress.State.inProgress,
                        WashProgress.State.washCompleteAwaitingReceipt,
                        WashProgress.State.busy -> eventWashOngoing()

                        // Queued in this order. If the queued blocks run in order, the unavailable
                        // event finds washCompleteAwaitingReceipt and escalates to an
                        // unrecoverable error, which asks the provider whether to complete.
                        WashProgress.State.transactionUnavailable -> {
                            eventWashCompleteAwaitingReceipt()
                            eventPaymentTransactionUnavailable()
                        }

                    }
                })
    }

    private fun notifyProviderTransactionUnavailable() {
        val promise = washStartedProvider.transactionUnavailable()
        promise.onValue(consumer = {
            when (it) {
                is WashStartedProviderCompleteCommand.completeTransaction -> eventWashTransactionComplete(
                    true
                )
            }
        }, dispatcher)
        providerTransactionUnavailableResponse = promise
    }

    /**
     * Announces the wash with the product id, the program name and whether it began more than 5000
     * ms ago. For example, the flag is true when stateInitial runs again 12000 ms after the start.
     * A stopWash reply triggers the emergency stop.
     */
    private fun notifyProviderWashStarted() {
        val promise =
            washStartedProvider.washStarted(
                washTransaction.product.id.toInt(),
                washProgramName,
                washTransaction.started.elapsedMilliseconds() > 5000
            )
        promise.onValue(consumer = {
            when (it) {
                is WashStartedProviderStopCommand.stopWash -> eventStopWash()
            }
        }, dispatcher)
        providerWashStartedResponse = promise
    }

    private fun notifyProviderWashState(state: WashProgress.State) {
        washStartedProvider.washStatus(status = state)
    }

    /**
     * Tells the provider which station and stand were stopped. A completeTransaction reply ends
     * the flow without a receipt.
     */
    private fun notifyProviderWashStopped() {
        val promise =
            washStartedProvider.washStopped(
                EmergencyStopStationIdentifier(
                    washTransaction.stationID,
                    washTransaction.standID
                )
            )
        promise.onValue(
            consumer = {
                when (it) {
                    is WashStartedProviderCompleteCommand.completeTransaction -> {
                        eventExplicitlyCompleteWithoutTransaction()
                        return@onValue
                    }
                }
            },
            dispatcher
        )
    }

    private fun notifyProviderWashStopping() {
        washStartedProvider.washStopping()
    }

    /**
     * Stops any running monitors first, because WashStatusComponent refuses a second monitorStatus
     * while it is still monitoring. The stop is queued before the new start.
     */
    private fun stateInitial() {
        AutoStartLogger.debug("[WashStartedComponent]: stateInitial")
        stopMonitoringWashStatus()
        stopMonitoringPaymentTransaction()
        this.washTransactionState = WashTransactionState.initial
        monitorWashStatus()
        monitorPaymentTransaction()
        notifyProviderWashStarted()
    }

    private fun statePaymentTransactionAvailable(paymentTransaction: PaymentTransaction) {
        AutoStartLogger.debug("[WashStartedComponent]: stateTransactionAvailable")
        this.paymentTransactionState = PaymentTransactionState.completed(paymentTransaction)
        stopMonitoringPaymentTransaction()
    }

    private fun statePaymentTransactionUnavailable() {
        AutoStartLogger.debug("[WashStartedComponent]: stateTransactionUnvailable")
        this.paymentTransactionState = PaymentTransactionState.unavailable
        stopMonitoringPaymentTransaction()
    }

    /**
     * Status polling ends here, but receipt monitoring keeps running so the receipt can still
     * settle the result.
     */
    private fun stateWashComplete() {
        AutoStartLogger.debug("[WashStartedComponent]: stateWashComplete")
        this.washTransactionState = WashTransactionState.complete
        stopMonitoringWashStatus()
    }

    /**
     * Leaves receipt monitoring running so the receipt can still complete the transaction.
     */
    private fun stateWashCompleteAwaitingReceipt() {
        AutoStartLogger.debug("[WashStartedComponent]: stateWashCompleteAwaitingReceipt")
        this.washTransactionState = WashTransactionState.washCompleteAwaitingReceipt
        stopMonitoringWashStatus()
        notifyProviderWashState(WashProgress.State.washCompleteAwaitingReceipt)
    }

    private fun stateWashError() {
        AutoStartLogger.debug("[WashStartedComponent]: stateWashError")
        this.washTransactionState = WashTransactionState.error
    }

    private fun stateWashOngoing() {
        AutoStartLogger.debug("[WashStartedComponent]: stateWashOngoing")
        this.washTransactionState = WashTransactionState.ongoing
        notifyProviderWashState(washState)
    }

    /**
     * Status monitoring restarts here instead of ending, so a wash that keeps running after the
     * stop reaches eventWashOngoing.
     */
    private fun stateWashStopped() {
        AutoStartLogger.debug("[WashStartedComponent]: stateWashStopped")
        this.washTransactionState = WashTransactionState.stopped
        stopMonitoringWashStatus()
        monitorWashStatus()
        notifyProviderWashStopped()
    }

    /**
     * Status monitoring pauses while the stop request runs. stateWashStopped or eventInitial
     * restarts it.
     */
    private fun stateWashStopping() {
        AutoStartLogger.debug("[WashStartedComponent]: stateWashStopping")
        this.washTransactionState = WashTransactionState.stopping
        stopMonitoringWashStatus()
        notifyProviderWashStopping()
    }

    /**
     * Leaves washTransactionState unchanged. It stops both monitors and reports the end of the
     * wash to the success monitor.
     */
    private fun stateWashTransactionComplete() {
        AutoStartLogger.debug("[WashStartedComponent]: stateWashTransactionComplete")
        stopMonitoringWashStatus()
        stopMonitoringPaymentTransaction()
        washProgressSuccessMonitor.washEnded()
    }

    /**
     * Stops both monitors and reports the last wash state. Then it asks the provider whether to
     * complete the transaction anyway.
     */
    private fun stateWashUnrecoverableError() {
        AutoStartLogger.debug("[WashStartedComponent]: stateWashUnrecoverableError with state: ${washState}")
        this.washTransactionState = WashTransactionState.unrecoverableError
        stopMonitoringWashStatus()
        stopMonitoringPaymentTransaction()
        notifyProviderWashState(washState)
        notifyProviderTransactionUnavailable()
    }
    private fun stopMonitoringPaymentTransaction() {
        paymentTransactionComponent.stopMonitoring()
        paymentTransactionResponse?.cancel()
        paymentTransactionResponse = null
    }

    private fun stopMonitoringWashStatus() {
        washStatusComponent.stopMonitoring()
        washStatusNotifyingResponse?.cancel()
        washStatusNotifyingResponse = null
    }

    /**
     * Sends the stop request for the session and maps the outcome. A missing session token or an
     * empty result gives ErrorFactory.fromCode(null). A request error becomes a carwash
     * emergency-stop TransactionError that carries the pump error code.
     */
    private suspend fun stopWash(): Promise<WashStoppedTransaction, Throwable, Any?> {
        val promise: Promise<WashStoppedTransaction, Throwable, Any?> = Promise<WashStoppedTransaction, Throwable, Any?>()
        val sessionToken = this.washTransaction.sessionToken

        if (sessionToken == null) {
            promise.returnError(ErrorFactory.fromCode(null))
            return promise
        }

        val pumpRequestPromise = requestComponent.stopWash(
            this.washTransaction.stationID,
            this.washTransaction.standID,
            sessionToken,
            this.washTransaction.paymentToken
        )

        val result = pumpRequestPromise.waitForResult()

        if (result.errorOrNull != null) {
            val error = result.errorOrNull!!
            // An unknownError without a code is reported as -1.
            val errorCode = when (error) {
                is PumpRequestError.definedError -> error.code
                is PumpRequestError.unknownError -> error.code ?: -1
            }
            promise.returnError(
                TransactionError(
                    error = TransactionError.Error.carwash(
                        TransactionError.CarwashError.washEmergencyStopError(
                            this.washTransaction.stationID,
                            this.washTransaction.standID
                        )
                    ),
                    errorCode = errorCode
                )
            )
            return promise
        }

        if (result.valueOrNull == null) {
            promise.returnError(ErrorFactory.fromCode(null))
            return promise
        }

        promise.returnValue(WashStoppedTransaction())
        return promise;
    }
}

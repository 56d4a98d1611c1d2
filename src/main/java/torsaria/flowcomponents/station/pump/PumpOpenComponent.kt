/*
 * Runs one pump-open session as a small state machine. It tells the provider the pump is open,
 * watches for the payment transaction, and settles one transaction promise, either with the
 * payment transaction or without it. Events run in async blocks and update two separate states:
 * the pump state and the transaction state. Provider commands and monitoring results come back as
 * new events, with callbacks delivered on the component's dispatcher. A pump close goes through
 * the request component, and a failed close is tracked and passed to the error handler, which can
 * retry the close or restart from the initial state.
 */
package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import app.logging2.Logger2 as Logger
import torsaria.PumpTrackingProviderInterface
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.PaymentTransactionComponent
import torsaria.flowcomponents.TransactionRequestComponentCreatorInterface

/**
 * errorHandler is declared as Marker but is cast to ErrorHandlerComponent when a pump close fails,
 * so it must be that type whenever closing can return an error.
 */
class PumpOpenComponent(
    private val pumpTransaction: StationTransaction,
    private val pumpOpenProvider: PumpOpenProviderInterface,
    private val transactionRequestComponentCreator: TransactionRequestComponentCreatorInterface,
    private val requestComponent: PumpRequestComponentInterface,
    private val errorHandler: Marker,
    private val pumpTrackingProvider: PumpTrackingProviderInterface,
) :
    Component(), PumpOpenComponentInterface {

    // region Internal State

    private val paymentTransactionComponent =
        PaymentTransactionComponent(pumpTransaction, transactionRequestComponentCreator)

    /**
     * Holds the promise from the latest monitorTransaction call and is replaced each time
     * stateInitial runs again.
     */
    private var paymentTransactionResponse: Promise<PaymentTransaction, Throwable, Any?>? = null
    /**
     * Replaced by each stateInitial call. It is cancelled and cleared when the pump enters
     * closing, closed or complete, so that the promise's closePump command is dropped from then
     * on.
     */
    private var providerPumpOpenResponse: Promise<PumpOpenProviderCloseCommand, Throwable, Any?>? = null
    private var providerTransactionUnavailableResponse: Promise<PumpOpenProviderCompleteCommand, Throwable, Any?>? =
        null

    /**
     * The single result handed out by getTransaction. It is settled by the
     * complete-without-transaction events or by eventTransactionAvailable.
     */
    private val transaction = Promise<PumpOpenTransaction, PumpOpenError, Any?>()

    // endregion

    // region Inner Types

    private var paymentTransaction: PaymentTransaction? = null

    /**
     * Closing is not a stored state: statePumpClosing only notifies and cancels, so pumpState
     * stays open until a close succeeds or a transaction completes the pump.
     */
    sealed class PumpState {
        object open : PumpState()
        object closed : PumpState()
        object complete : PumpState()
    }

    /**
     * eventTransactionAvailable acts only while the state is undefined or monitoring, so once the
     * transaction is unavailable, completed or explicitly completed, a late payment transaction is
     * ignored.
     */
    sealed class TransactionState {
        object undefined : TransactionState()
        object monitoring : TransactionState()
        object unavailable : TransactionState()
        data class completed(val paymentTransaction: PaymentTransaction) : TransactionState()
        object explicitlyCompletedWithoutTransaction : TransactionState()
    }

    private var pumpState: PumpState = PumpState.open
    private var transactionState: TransactionState = TransactionState.undefined

    // endregion

    // region Initialise State

    init {
        // Starts the first cycle, so the provider learns of the open pump and monitoring begins as
        // soon as the component is built.
        eventInitial()
    }

    // endregion

    // region State

    private fun statePumpClosed() = run {
        Logger.logState("statePumpClosed")

        // Cancel and discard any previous providerPumpOpenResponse
        providerPumpOpenResponse?.cancel()
        providerPumpOpenResponse = null

        pumpState = PumpState.closed
        pumpOpenProvider.pumpClosed()
    }

    private fun statePumpClosing() = run {
        Logger.logState("statePumpClosing")
        // The provider is told of the close before the pumpOpen promise is cancelled, and
        // pumpState is left as open.
        pumpOpenProvider.pumpClosing()

        // Cancel and discard any previous providerPumpOpenResponse
        providerPumpOpenResponse?.cancel()
        providerPumpOpenResponse = null
    }

    private fun statePumpComplete() = run {
        Logger.logState("statePumpComplete")

        // Cancel and discard any previous providerPumpOpenResponse
        providerPumpOpenResponse?.cancel()
        providerPumpOpenResponse = null

        // Once complete, eventClosePump does nothing, so a close command arriving after a
        // transaction was found has no effect.
        pumpState = PumpState.complete
    }

    private fun stateTransactionCompleted(): Unit = run {
        Logger.logState("stateTransactionCompleted")

        // The local copy lets the nullable var be used as non-null. eventTransactionAvailable has
        // already checked the value before calling this.
        val paymentTransaction = paymentTransaction ?: return

        transactionState = TransactionState.completed(paymentTransaction)
    }

    private fun stateTransactionUnavailable() = run {
        Logger.logState("stateTransactionUnavailable")
        // Monitoring stops once the transaction is reported unavailable, whether by a monitoring
        // error or by a successful pump close.
        paymentTransactionComponent.stopMonitoring()
        transactionState = TransactionState.unavailable
    }

    private fun stateExplicitlyCompletedWithoutTransaction() = run {
        Logger.logState("stateTransactionExplicitlyCompletedWithoutTransaction")
        transactionState = TransactionState.explicitlyCompletedWithoutTransaction
    }

    private fun stateInitial() = run {
        Logger.logState("stateInitial")
        // Ends any monitor left from an earlier cycle, for example after a failed close restarts
        // the flow, before a new one is started.
        paymentTransactionComponent.stopMonitoring()
        // The provider hears of the open pump before monitoring starts: a transaction that is
        // unavailable at once (a gift card's) is reported while this block still runs, and its
        // transactionUnavailable must not reach the provider before pumpOpen.
        notifyProviderPumpOpen()
        monitorPaymentTransaction()
    }

    // endregion

    // region Event

    private fun eventClosePump() {
        async {
            Logger.logEvent("eventClosePump")

            when (pumpState) {
                is PumpState.open -> run {
                    statePumpClosing()
                    val closePumpPromise = closePump()
                    val closePumpResponse = closePumpPromise.waitForResult()
                    // closePump returns PumpRequestError in both of its error branches, which is
                    // why the error is read as that type.
                    val error = closePumpResponse.errorOrNull as PumpRequestError?
                    if (error != null) {
                        pumpTrackingProvider.trackPumpCancelError(
                            pumpTransaction.product.stationID,
                            pumpTransaction.product.displayID,
                            error,
                        )
                        // Three outcomes: an already handled error restarts; a retryable error
                        // asks the handler and retries the close on RetryEvent, otherwise
                        // restarts; any other error runs reversed recovery and then restarts. A
                        // restart sends pumpOpen again and monitors again.
                        if (error.isHandled) {
                            // Error already handled, start over
                            eventInitial()
                        } else if (error.allowsRetry()) {
                            val handled =
                                (errorHandler as ErrorHandlerComponent).recoverFromError(error)
                            val decision =
                                handled.waitForResult().valueOrNull as HandledErrorDecision?
                            if (decision != null) {
                                // Retry closing the pump when the error handler asks for it
                                if (decision.decision is RetryEvent) {
                                    // pumpState is still open after a failed close, so this fresh
                                    // event takes the open branch and tries the close again.
                                    eventClosePump()
                                    return@async
                                }
                            }
                            eventInitial()
                        } else {
                            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error)
                                .waitForResult()
                            // Error not handled, start over
                            eventInitial()
                        }
                    } else {
                        eventPumpClosed()
                    }
                }
                is PumpState.closed -> Unit
                PumpState.complete -> Unit
            }
        }
    }

    /**
     * Settles the result without a payment transaction and changes neither state.
     */
    private fun eventCompleteTransaction() {
        async {
            Logger.logEvent("eventCompleteTransaction")
            transaction.returnValue(PumpOpenTransaction.completedWithoutPaymentTransaction)
        }
    }

    private fun eventExplicitlyCompleteWithoutTransaction() {
        async {
            Logger.logEvent("eventExplicitlyCompleteWithoutTransaction")
            // The state is set before the result, so a payment transaction that arrives later is
            // ignored by eventTransactionAvailable.
            stateExplicitlyCompletedWithoutTransaction()
            transaction.returnValue(PumpOpenTransaction.completedWithoutPaymentTransaction)
        }
    }

    private fun eventInitial() {
        async {
            stateInitial()
        }
    }

    private fun eventPumpClosed() {
        async {
            Logger.logEvent("eventPumpClosed")
            statePumpClosed()
            // A closed pump ends the payment: the provider hears the transaction is unavailable
            // and monitoring stops, and then the cancel is tracked.
            eventTransactionUnavailable()
            pumpTrackingProvider.trackPumpCancel(
                pumpTransaction.product.stationID,
                pumpTransaction.product.displayID
            )
        }
    }

    private fun eventTransactionAvailable() {
        async {
            Logger.logEvent("eventTransactionAvailable")
            when (transactionState) {
                is TransactionState.undefined, is TransactionState.monitoring -> Unit
                else -> return@async
            }

            val paymentTransaction = paymentTransaction ?: return@async

            // The pump is marked complete before the provider is asked, so close commands arriving
            // during the wait are ignored.
            statePumpComplete()
            val pumpCompleteResponse = pumpOpenProvider.pumpComplete()
            // Any non-null value from pumpComplete completes the session with the payment
            // transaction. A null value, from an error or an empty result, completes it without
            // the transaction and leaves transactionState unchanged.
            val value = pumpCompleteResponse.waitForResult().valueOrNull
            if (value != null) {
                stateTransactionCompleted()
                transaction.returnValue(
                    PumpOpenTransaction.completedWithPaymentTransaction(
                        paymentTransaction
                    )
                )
            } else {
                transaction.returnValue(PumpOpenTransaction.completedWithoutPaymentTransaction)
            }
        }
    }

    private fun eventTransactionUnavailable() {
        async {
            Logger.logEvent("eventTransactionUnavailable")
            // The provider is notified before the state changes, and its completeTransaction reply
            // leads to eventExplicitlyCompleteWithoutTransaction.
            notifyProviderTransactionUnavailable()
            stateTransactionUnavailable()
        }
    }

    // endregion

    // region Action

    private suspend fun closePump(): Promise<Any, Throwable, Any?> {
        // The request is awaited here, so the returned promise is already settled. A request error
        // is passed on; a null value with no error becomes unknownError; any other value yields
        // PumpCloseTransaction.
        val promise = Promise<Any, Throwable, Any?>()
        val response = requestComponent.closePump(
            pumpTransaction.product.stationID,
            pumpTransaction.product.id,
            pumpTransaction.paymentToken,
        ).waitForResult()
        val error = response.errorOrNull as PumpRequestError?
        if (error != null) {
            promise.returnError(error)
        } else {
            if (response.valueOrNull != null) {
                promise.returnValue(PumpCloseTransaction)
            } else {
                promise.returnError(PumpRequestError.unknownError())
            }
        }
        return promise
    }

    // endregion

    // region Provide Responses

    override fun getTransaction(): Promise<PumpOpenTransaction, PumpOpenError, Any?> = transaction

    // endregion

    // region Notify Provider

    private fun monitorPaymentTransaction() {
        // A value stores the payment transaction and raises the available event, and an error
        // raises the unavailable event.
        val promise = paymentTransactionComponent.monitorTransaction()
        promise
            .onValue({
                paymentTransaction = it
                eventTransactionAvailable()
            }, dispatcher = dispatcher)
            .onError({
                eventTransactionUnavailable()
            }, dispatcher = dispatcher)
        paymentTransactionResponse = promise
    }

    private fun notifyProviderPumpOpen() {
        // Only the closePump command leads to an event; other values do nothing here.
        val promise = pumpOpenProvider.pumpOpen(pumpTransaction.product())
        promise.onValue({
            when (it) {
                is PumpOpenProviderCloseCommand.closePump -> {
                    eventClosePump()
                }
            }
        }, dispatcher = dispatcher)
        providerPumpOpenResponse = promise
    }

    private fun notifyProviderTransactionUnavailable() {
        // Only the completeTransaction command leads to an event; other values do nothing here.
        val promise = pumpOpenProvider.transactionUnavailable()
        promise.onValue({
            when (it) {
                is PumpOpenProviderCompleteCommand.completeTransaction -> {
                    eventExplicitlyCompleteWithoutTransaction()
                }
            }
        }, dispatcher = dispatcher)
        providerTransactionUnavailableResponse = promise
    }

    // endregion
}

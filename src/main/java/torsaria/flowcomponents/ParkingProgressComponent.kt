/*
 * Runs one started parking session until it ends and settles the transaction promise with the
 * outcome. A private sessionState gates every event: stop, extend and cancel commands from the
 * progress provider, and status updates from the status monitor, are acted on only in the states
 * that allow them, and events after terminated are dropped. Stop and extend requests run
 * asynchronously. While one is pending the session is stopping or extending, and an expiry
 * reported meanwhile becomes expiredWhileAwaitingCallback so the request's callback decides the
 * outcome. Every ending stops the status monitor, settles the promise and then sets terminated.
 */
package torsaria.flowcomponents
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import app.logging2.Logger2
import definitions.isIgnorableErrorCode
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.toResult
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.ParkingSession
import kotlinx.coroutines.launch
import torsaria.ParkingTrackingProviderInterface
import torsaria.definitions.ParkingSessionStatus
import torsaria.definitions.ParkingStopResponse
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponent
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface
import torsaria.flowcomponents.parking.extend.ParkingExtendProductSelectionCreatorProtocol
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

/**
 * Automatic sessions count time passed rather than time left, so they never report running out. A
 * Manual update reports no time only at exactly zero hours and zero minutes: 0h 0m gives true,
 * while 0h 1m gives false.
 */
fun ParkingProgressStatusUpdate.noTimeRemaining(): Boolean =
    when (this) {
        is ParkingProgressStatusUpdate.Automatic -> false
        is ParkingProgressStatusUpdate.Manual -> this.hoursLeft == 0L && this.minutesLeft == 0L
    }

/**
 * parkingTransaction is replaced whenever an extension succeeds or a status update shows a changed
 * session, so later stop requests, receipts and provider notifications use the newest session. An
 * Automatic endPaymentTransactionData completes the session straight after start-up.
 */
class ParkingProgressComponent(
    private var parkingTransaction: ParkingTransaction,
    private val paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
    private val parkingProgressProvider: ParkingProgressProviderProtocol,
    private val parkingStopRequestComponent: ParkingStopRequestComponentProtocol,
    private val parkingExtendCreator: ParkingExtendProductSelectionCreatorProtocol,
    parkingProgressStatusComponentCreator: ParkingProgressStatusComponentCreatorProtocol,
    private val errorHandler: Marker,
    private val parkingTrackingProvider: ParkingTrackingProviderInterface,
    private val parkingSessionsRefreshComponent: ParkingSessionsRefreshComponentInterface,
    private val isAppDemoMode: Boolean,
    private val endPaymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData? = null,
    private val mobilePayParkingRequestComponent: Lazy<MobilePayParkingRequestComponent> = lazy { MobilePayEntryPoint.entry.mobilePayParkingRequestComponent },
) : Component(), ParkingProgressComponentProtocol {

    // Resolved with a ParkingStartedTransaction on completion, on a stop response flagged as
    // cancelled, or on an error stop. It is rejected only with a handled
    // ParkingProgressError.cancelled when the user cancels.
    override val transaction = Promise<Any?, Throwable, Any?>()
    // Created once from the token of the initial transaction and never rebuilt, so after an
    // extension it keeps monitoring under that first token.
    private val parkingProgressStatusComponent = parkingProgressStatusComponentCreator.parkingProgressStatusComponent(parkingTransaction.parkingSession.parkingSession.token)
    private var sessionState: SessionState = SessionState.inProgress

    init {
        // eventInitial runs first even for an automatic end payment, so the provider receives
        // sessionProgress before the sessionComplete that follows.
        async {
            eventInitial()

            if (endPaymentTransactionData != null) {
                // An automatic end payment completes the session right away
                if (endPaymentTransactionData is PaymentTransactionData.ParkingPaymentTransactionData.Automatic) {
                    // Built from the end payment data as given plus the current payment method ID.
                    // A Normal end payment skips this branch and leaves the session running as if
                    // no end data were given.
                    val transaction = PaymentTransaction.completed(
                        transactionData = endPaymentTransactionData,
                        paymentMethodID = parkingTransaction.paymentMethodID
                    )
                    parkingProgressStatusComponent.stopMonitoring()
                    eventSessionCompleted(
                        paymentTransaction = transaction,
                        sessionToken = endPaymentTransactionData.sessionToken
                    )
                }
            }
        }
    }

    // Mark: - Events

    private fun eventCancelSession() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: eventCancelSession")

        // Only an in-progress session can be cancelled. A cancel command while stopping, extending
        // or expired is ignored, so a pending request's callback still decides the outcome.
        when (sessionState) {
            SessionState.terminated -> return
            SessionState.inProgress -> {
                // The only place the promise is rejected; every other ending resolves it with a
                // value.
                transaction.returnError(ParkingProgressError.cancelled().apply { isHandled = true })
                parkingProgressStatusComponent.stopMonitoring()
                stateSessionTerminated()
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun eventExtendSession() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: eventExtendSession")

        when (sessionState) {
            SessionState.terminated -> return
            SessionState.inProgress -> {
                // extending is set before the request so that an expiry update arriving meanwhile
                // becomes expiredWhileAwaitingCallback instead of ending the session under the
                // pending request.
                stateSessionExtending()
                invokeExtendParking(parkingTransaction) { newParkingTransaction ->
                    when (sessionState) {
                        SessionState.extending -> {
                            // A null transaction means the extension failed, and the session
                            // returns to inProgress with fresh subscriptions. A non-null one
                            // replaces the current transaction before stateSessionExtended
                            // re-subscribes with it.
                            when (newParkingTransaction == null) {
                                true -> eventInitial()
                                false -> {
                                    parkingTransaction = newParkingTransaction ?: parkingTransaction
                                    eventExtendedSession()
                                }
                            }
                        }
                        SessionState.expiredWhileAwaitingCallback -> {
                            when (newParkingTransaction == null) {
                                // A failed extension after an expiry completes the session with a
                                // receipt built from the current transaction. A successful one
                                // revives it: the new transaction replaces the expired one and
                                // monitoring restarts.
                                true -> stateSessionExpired()
                                false -> {
                                    parkingTransaction = newParkingTransaction ?: parkingTransaction
                                    eventExtendedSession()
                                }
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun eventExtendedSession() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: eventExtendedSession")

        if (sessionState == SessionState.terminated) {
            return
        }

        stateSessionExtended()
    }

    // Used at start-up and to return to inProgress after a failed stop or extension. Each call
    // subscribes again to provider commands and status updates.
    private fun eventInitial() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: eventInitial")

        if (sessionState == SessionState.terminated) {
            return
        }

        stateInitial()
    }

    private suspend fun eventSessionCompleted(paymentTransaction: PaymentTransaction, sessionToken: String) {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: eventSessionCompleted")

        if (sessionState == SessionState.terminated) {
            return
        }

        // The provider's sessionComplete is awaited before the promise resolves, so anyone waiting
        // on transaction sees the result only after that step. Its result is not inspected, so a
        // failure there still completes the session.
        parkingProgressProvider.sessionComplete().waitForResult()
        // The token passed in differs by path: the stop response token, the end payment token, or
        // the current transaction's token on expiry.
        transaction.returnValue(ParkingStartedTransaction.completedWithPaymentTransaction(sessionToken, paymentTransaction))

        stateSessionTerminated()
    }

    private suspend fun eventSessionStatusUpdate(parkingProgressStatusUpdate: ParkingProgressStatusUpdate) {
        Logger2.autoStartLogger.debug("[ParkingProgressComponent]: eventSessionStatusUpdate")

        if (sessionState == SessionState.terminated) {
            return
        }

        val sessionStatus = parkingProgressStatusUpdate.session.status
        // Only the active and expired statuses are acted on; any other raw status value is
        // ignored.
        when {
            sessionStatus == ParkingSessionStatus.active.rawValue -> {
                // Active updates reach the provider only while inProgress. During stopping,
                // extending or any later state they are dropped.
                if (sessionState == SessionState.inProgress) {
                    parkingProgressProvider.sessionStatus(parkingProgressStatusUpdate)

                    // The parking session has changed since we last checked and the user has extended it
                    if (parkingProgressStatusUpdate.session != parkingTransaction.parkingSession) {
                        // Updating our current parking transaction
                        val paymentMethodToken = parkingProgressStatusUpdate.session.parkingSession.paymentExtra?.paymentMethodToken
                            ?: parkingTransaction.parkingSession.parkingSession.paymentIdentification
                        // The new transaction keeps the payment method ID and type. It takes the
                        // payment method token from the update's paymentExtra, falling back to the
                        // previous session's paymentIdentification when the update carries none.
                        parkingTransaction = ParkingTransaction(
                            paymentMethodToken,
                            parkingTransaction.paymentMethodID,
                            parkingTransaction.paymentMethodType,
                            parkingSession = parkingProgressStatusUpdate.session,
                        )

                        // stateSessionExtended re-runs stateInitial, so the provider gets
                        // sessionProgress for the new session and status monitoring is subscribed
                        // again.
                        stateSessionExtended()
                    }
                }
            }
            sessionStatus == ParkingSessionStatus.expired.rawValue -> {
                // In inProgress the updated session is passed on so the receipt uses its final
                // price and details. While a stop or extend request is pending, only the monitor
                // is stopped and the request's callback settles the outcome.
                when (sessionState) {
                    is SessionState.inProgress -> {
                        stateSessionExpired(updatedSession = parkingProgressStatusUpdate.session)
                    }
                    is SessionState.stopping -> {
                        stateSessionExpiredWhileAwaitingCallback()
                    }
                    is SessionState.extending -> {
                        stateSessionExpiredWhileAwaitingCallback()
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    private suspend fun eventSessionStopped(stopResponse: ParkingStopResponse) {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: eventSessionStopped")

        if (sessionState == SessionState.terminated) {
            return
        }

        // The token, registration number, actual price, coordinates and cancellation flag come
        // from the stop response. The purchase token, payment identification and original price
        // come from the current session. Coordinates stay null when the response has none.
        stateSessionStopped(
            PaymentTransactionData.ParkingPaymentTransactionData.Normal(
                sessionToken = stopResponse.parkingSessionToken,
                transactionID = parkingTransaction.parkingSession.parkingSession.purchaseToken,
                paymentIdentification = parkingTransaction.parkingSession.parkingSession.paymentIdentification,
                vehicleRegistrationNumber = stopResponse.vehicleRegistrationNumber,
                price = stopResponse.actualPriceModel,
                vehicleLocationLatitude = stopResponse.parkingWgs84Latitude?.toDouble(),
                vehicleLocationLongitude = stopResponse.parkingWgs84Longitude?.toDouble(),
                originalPrice = parkingTransaction.parkingSession.parkingSession.price,
                isCancelled = stopResponse.isCancelled,
            )
        )
    }

    private fun eventStopSession() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: eventStopSession")

        when (sessionState) {
            SessionState.terminated -> return
            SessionState.inProgress -> {
                stateSessionStopping()
                // The state is re-checked when the response arrives. A null result returns the
                // session to inProgress, or to the expired path if it expired meanwhile. A
                // non-null result is passed only from the success branch of
                // invokeStopParkingRequest, so its stop response is unwrapped and the session
                // completes.
                invokeStopParkingRequest { result ->
                    when (sessionState) {
                        is SessionState.stopping -> {
                            if (result == null) {
                                eventInitial()
                            } else {
                                eventSessionStopped(result.valueOrNull!!.parkingSession)
                            }
                        }
                        is SessionState.expiredWhileAwaitingCallback -> {
                            if (result == null) {
                                stateSessionExpired()
                            } else {
                                eventSessionStopped(result.valueOrNull!!.parkingSession)
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    // Mark: - Private Methods

    private fun handleParkingAsCancelled() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: handleParkingAsCancelled")

        // Reached when a successful stop response is flagged as cancelled. The promise is
        // resolved, not rejected, with completedByCancellation for the current token.
        parkingProgressProvider.sessionCancelled()
        parkingProgressStatusComponent.stopMonitoring()
        transaction.returnValue(ParkingStartedTransaction.completedByCancellation((parkingTransaction.parkingSession.parkingSession.token)))

        stateSessionTerminated()
    }

    private fun handleParkingAsStoppedDueToConnectionError() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: handleParkingAsStoppedDueToConnectionError")

        parkingProgressProvider.sessionStoppedDueToConnectionError()
        // Unlike the other handlers, this one also asks the sessions refresh component to reload
        // before resolving with completedWithError.
        parkingSessionsRefreshComponent.reloadParkingSessions()
        parkingProgressStatusComponent.stopMonitoring()
        transaction.returnValue(ParkingStartedTransaction.completedWithError(parkingTransaction.parkingSession.parkingSession.token))

        stateSessionTerminated()
    }

    private fun handleParkingAsStoppedDueToMissingParkingError() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: handleParkingAsStoppedDueToMissingParkingError")

        parkingProgressProvider.sessionStoppedDueToMissingParkingError()
        parkingProgressStatusComponent.stopMonitoring()
        // No payment transaction is built on this path, so the promise resolves with
        // completedWithoutPaymentTransaction for the current token.
        transaction.returnValue(ParkingStartedTransaction.completedWithoutPaymentTransaction(parkingTransaction.parkingSession.parkingSession.token))

        stateSessionTerminated()
    }

    private fun invokeExtendParking(parkingTransaction: ParkingTransaction, responseHandler: suspend (ParkingTransaction?) -> Unit) {
        // A fresh extend component is created for every extension, sharing this component's
        // payment authorization component, and its result is delivered on dispatcher.
        val component = parkingExtendCreator.createParkingExtendProductComponent(paymentAuthorizationComponent)
        component.extend(parkingTransaction).onResult({ result ->
            when (val error = result.errorOrNull) {
                // Success
                null -> {
                    responseHandler(result.valueOrNull)
                }
                // Error
                else -> {
                    // parkingNotFound and connectionError end the whole session. Any other
                    // selection error, such as cancelled or maxDurationExceeded, is reported as
                    // null, which returns the session to inProgress, or to the expired path if it
                    // expired meanwhile.
                    when (error) {
                        is ParkingProductSelectionError.parkingNotFound -> {
                            handleParkingAsStoppedDueToMissingParkingError()
                        }
                        is ParkingProductSelectionError.connectionError -> {
                            handleParkingAsStoppedDueToConnectionError()
                        }
                        else -> {
                            responseHandler(null)
                            return@onResult
                        }
                    }
                }
            }

            responseHandler(result.valueOrNull)
        }, dispatcher)
    }

    private fun invokeStopParkingRequest(responseHandler: suspend (Result<ParkingStopRequestResponse, ParkingRequestError>?) -> Unit) {
        coroutineScope.launch {
            // MobilePay sessions stop through the lazily resolved MobilePay component, whose
            // result is converted with toResult. Every other payment type goes through the
            // injected stop component, and its untyped result is cast to the expected Result type.
            val result = when (parkingTransaction.paymentMethodType) {
                is PaymentMethodType.MobilePay -> {
                    mobilePayParkingRequestComponent.value.stopParking(parkingTransaction.parkingSession.parkingSession.token).toResult()
                }
                else -> {
                    parkingStopRequestComponent.stopParking(parkingSessionToken = parkingTransaction.parkingSession.parkingSession.token, paymentMethodType = parkingTransaction.paymentMethodType).waitForResult() as Result<ParkingStopRequestResponse, ParkingRequestError>
                }
            }
            when (val error = result.errorOrNull) {
                // Success
                null -> {
                    // A response flagged isCancelled ends the session as cancelled without
                    // tracking a stop. Otherwise the stop is tracked and the full result goes to
                    // the callback.
                    when (result.valueOrNull?.parkingSession?.isCancelled) {
                        true -> handleParkingAsCancelled()
                        else -> {
                            parkingTrackingProvider.trackParkingStop()
                            responseHandler(result)
                            return@launch
                        }
                    }
                }
                // Error
                else -> {
                    // Every failure is tracked before it is classified.
                    parkingTrackingProvider.trackParkingStopError(error)
                    when (error) {
                        is ParkingRequestError.definedError -> {
                            // The listed codes end the session through the missing-parking
                            // handler. Any other defined code is first offered to the error
                            // handler when not yet handled. Only codes accepted by
                            // isIgnorableErrorCode then end the session as a connection-error
                            // stop.
                            when (error.code) {
                                // The parking no longer exists
                                114541, 114542, 116541, 116542, 117541, 117542 -> {
                                    handleParkingAsStoppedDueToMissingParkingError()
                                }
                                else -> {
                                    if (isIgnorableErrorCode(error.code)) {
                                        if (!error.isHandled) {
                                            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                                        }

                                        handleParkingAsStoppedDueToConnectionError()
                                    } else {
                                        if (!error.isHandled) {
                                            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                                        }
                                    }
                                }
                            }
                        }
                        is ParkingRequestError.unknownError -> {
                            // An already handled unknown error just reports null. Otherwise the
                            // error handler decides, and only a HandledErrorDecision carrying a
                            // RetryEvent sends the request again, in a new coroutine with the same
                            // callback and without changing the state.
                            when (error.isHandled) {
                                true -> {
                                    responseHandler(null)
                                    return@launch
                                }
                                else -> {
                                    val decision = (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult().valueOrNull
                                    when {
                                        decision is HandledErrorDecision && decision.decision is RetryEvent -> {
                                            invokeStopParkingRequest(responseHandler)
                                            return@launch
                                        }
                                        else -> {
                                            responseHandler(null)
                                            return@launch
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached after the cancelled and defined-error branches. Where a handler has already
            // set terminated, the callback ignores this null. For a defined error that does not
            // end the session, the null returns it to inProgress, or to the expired path if it
            // expired meanwhile.
            responseHandler(null)
        }
    }

    private fun monitorSessionStatusUpdates() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent] monitorSessionStatusUpdates")

        // Each call subscribes again on the same status component. Every notification is cast to
        // ParkingProgressStatusUpdate and handled on dispatcher.
        parkingProgressStatusComponent.monitorStatus().onNotification(dispatcher) { parkingProgressStatusUpdate ->
            eventSessionStatusUpdate(parkingProgressStatusUpdate as ParkingProgressStatusUpdate)
        }
    }

    private fun notifyProviderSessionStarted(parkingSession: ParkingSession) {
        // Hands the provider the current session and the demo mode flag. Each emitted command goes
        // to its event method on dispatcher, which then applies its own state check.
        parkingProgressProvider.sessionProgress(parkingSession, isAppDemoMode).onValue({ command ->
            when (command) {
                ParkingProgressProviderCommand.stop -> eventStopSession()
                ParkingProgressProviderCommand.extend -> eventExtendSession()
                ParkingProgressProviderCommand.cancelled -> eventCancelSession()
            }
        }, dispatcher)
    }

    // Mark: - Private Methods (States)

    private fun stateInitial() {
        // Each call re-subscribes using the current transaction's session, so after an extension
        // the provider and monitor follow the new session.
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: stateInitial")

        sessionState = SessionState.inProgress

        notifyProviderSessionStarted(parkingTransaction.parkingSession.parkingSession)

        monitorSessionStatusUpdates()
    }

    private suspend fun stateSessionExpired(updatedSession: LocalParkingSession? = null) {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: stateSessionExpired")

        sessionState = SessionState.expired
        parkingProgressProvider.sessionExpired()
        parkingProgressStatusComponent.stopMonitoring()

        // The receipt comes from the update's session when the expiry was seen in a status update,
        // and from the current transaction otherwise. In both cases the session token stays the
        // current transaction's and originalPrice is null. A missing price yields
        // PaymentTransaction.unavailable instead of a completed receipt.
        val receipt = when (updatedSession) {
            null -> {
                when (val price = parkingTransaction.parkingSession.parkingSession.price) {
                    null -> PaymentTransaction.unavailable
                    else -> {
                        PaymentTransaction.completed(
                            transactionData = PaymentTransactionData.ParkingPaymentTransactionData.Normal(
                                sessionToken = parkingTransaction.parkingSession.parkingSession.token,
                                transactionID = parkingTransaction.parkingSession.parkingSession.purchaseToken,
                                paymentIdentification = parkingTransaction.parkingSession.parkingSession.paymentIdentification,
                                vehicleRegistrationNumber = parkingTransaction.parkingSession.parkingSession.vehicleRegistrationNumber,
                                price = price,
                                vehicleLocationLatitude = parkingTransaction.parkingSession.parkingSession.vehicleLocationLatitude?.toDouble(),
                                vehicleLocationLongitude = parkingTransaction.parkingSession.parkingSession.vehicleLocationLongitude?.toDouble(),
                                originalPrice = null,
                                isCancelled = parkingTransaction.parkingSession.parkingSession.isCancelled,
                            ),
                            paymentMethodID = parkingTransaction.paymentMethodID,
                        )
                    }
                }
            }
            else -> {
                when (val price = updatedSession.parkingSession.price) {
                    null -> PaymentTransaction.unavailable
                    else -> {
                        PaymentTransaction.completed(
                            transactionData = PaymentTransactionData.ParkingPaymentTransactionData.Normal(
                                sessionToken = parkingTransaction.parkingSession.parkingSession.token,
                                transactionID = updatedSession.parkingSession.purchaseToken,
                                paymentIdentification = updatedSession.parkingSession.paymentIdentification,
                                vehicleRegistrationNumber = updatedSession.parkingSession.vehicleRegistrationNumber,
                                price = price,
                                vehicleLocationLatitude = updatedSession.parkingSession.vehicleLocationLatitude?.toDouble(),
                                vehicleLocationLongitude = updatedSession.parkingSession.vehicleLocationLongitude?.toDouble(),
                                originalPrice = null,
                                isCancelled = updatedSession.parkingSession.isCancelled,
                            ),
                            paymentMethodID = parkingTransaction.paymentMethodID,
                        )
                    }
                }
            }

        }

        eventSessionCompleted(receipt, parkingTransaction.parkingSession.parkingSession.token)
    }

    private fun stateSessionExpiredWhileAwaitingCallback() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: stateSessionExpiredWhileAwaitingCallback")

        // Only the monitor is stopped. The provider hears of the expiry only if the pending stop
        // or extend callback takes the expired path.
        sessionState = SessionState.expiredWhileAwaitingCallback

        parkingProgressStatusComponent.stopMonitoring()
    }

    private fun stateSessionExtended() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: stateSessionExtended")

        // extended is replaced by inProgress straight away, since stateInitial sets it.
        sessionState = SessionState.extended

        stateInitial()
    }

    private fun stateSessionExtending() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: stateSessionExtending")

        sessionState = SessionState.extending

        parkingProgressProvider.sessionExtending()
    }

    private suspend fun stateSessionStopped(transactionData: PaymentTransactionData.ParkingPaymentTransactionData) {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: stateSessionStopped")

        sessionState = SessionState.stopped

        parkingProgressProvider.sessionStopped()
        parkingProgressStatusComponent.stopMonitoring()

        // The receipt's session token comes from the transaction data passed in, which on a stop
        // is the stop response's token.
        eventSessionCompleted(
            paymentTransaction = PaymentTransaction.completed(
                transactionData = transactionData,
                paymentMethodID = parkingTransaction.paymentMethodID,
            ),
            sessionToken = transactionData.sessionToken
        )
    }

    private fun stateSessionStopping() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: stateSessionStopping")

        sessionState = SessionState.stopping

        parkingProgressProvider.sessionStopping()
    }

    private fun stateSessionTerminated() {
        Logger2.autoStartLogger.log("[ParkingProgressComponent]: stateSessionTerminated")
        // Final state: every event method returns early once it is set, and the request callbacks
        // ignore results arriving in it.
        sessionState = SessionState.terminated
    }

}

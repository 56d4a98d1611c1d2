/*
 * Extends an existing parking session with a newly chosen product and settles one promise with the
 * new ParkingTransaction or a ParkingTransactionError. The public extend starts a coroutine that
 * first checks the product's end time and only then runs the private extend, which picks a request
 * path from the old transaction's payment method: MobilePay (with a possible app reauthorization
 * and new reservation), the PSP component for Visa and MasterCard, or the generic request
 * component otherwise. Every path ends in handleSuccess, which builds the new transaction, updates
 * the activity ledger and tracks the purchase, or in handleError, which maps the failure, may
 * consult the error handler and may restart the extension. All steps share the same untyped
 * response promise, and none of them returns values to each other.
 */
package torsaria.flowcomponents.parking.extend

import definitions.TransactionError
import definitions.isIgnorableErrorCode
import definitions.mapAuthorizationError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.toResult
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingRequestError
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import app.parking.session.ParkingSessionMapper
import torsaria.ParkingTrackingProviderInterface
import torsaria.definitions.PaymentAuthorizationError
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.ParkingTransactionActivityLedgerItem
import torsaria.flowcomponents.ParkingTransactionError
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponent
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderAuthorisation
import torsaria.flowcomponents.mobilepay.order.MobilePayParkingOrder
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationComponentInterface
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationError
import torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendRequestComponentProtocol
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

class ParkingExtendComponent(private val paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
                             private val parkingExtendRequestComponent: ParkingExtendRequestComponentProtocol,
                             private val mobilePayParkingRequestComponent: Lazy<MobilePayParkingRequestComponent> = lazy { MobilePayEntryPoint.entry.mobilePayParkingRequestComponent },
                             private val pspParkingExtendRequestComponent: PSPParkingExtendRequestComponentProtocol,
                             private val activityLedgerComponent: ActivityLedgerComponentInterface,
                             private val errorHandler: Marker,
                             private val parkingTrackingProvider: ParkingTrackingProviderInterface,
                             private val parkingTransactionEndTimeValidationComponent: ParkingTransactionEndTimeValidationComponentInterface,
                             private val parkingSessionsRefreshComponent: ParkingSessionsRefreshComponentInterface): ParkingExtendComponentProtocol, Component() {

    override fun extend(product: ParkingProduct, oldTransaction: ParkingTransaction): Promise<ParkingTransaction, ParkingTransactionError, Unit> {
        // Untyped so the private steps can pass it around freely; the steps settle it through
        // returnValue, returnError or cancel, and the first one to do so gives the caller its
        // outcome.
        val response = Promise<Any?, Throwable, Any?>()

        // The work runs inside the component's async block, so the caller gets the promise back
        // before validation or any request has run.
        async { validateEndTime(product, oldTransaction, response) }

        // The values this class puts into response are ParkingTransaction instances and its errors
        // are built as ParkingTransactionError, which is what this cast relies on.
        @Suppress("UNCHECKED_CAST")
        return response as Promise<ParkingTransaction, ParkingTransactionError, Unit>
    }

    // Chooses the request by payment method. The MobilePay branch finishes through its own returns
    // for Success and Error results, while the card branches leave their result to the shared when
    // at the end.
    private suspend fun extend(parkingProduct: ParkingProduct, oldTransaction: ParkingTransaction, response: Promise<Any?, Throwable, Any?>) {
        val result = when (val paymentMethodType = oldTransaction.paymentMethodType) {
            is PaymentMethodType.MobilePay -> {
                // First attempt reuses the MobilePay token stored on the old transaction.
                val mobilePayResult = mobilePayParkingRequestComponent.value
                    .extendParkingMobilePay(
                        parkingSessionToken = oldTransaction.parkingSession.parkingSession.token,
                        price = parkingProduct.parkingProductPrice,
                        mobilePayToken = oldTransaction.paymentToken
                    )
                when (mobilePayResult) {
                    is Result.Success -> {
                        val parkingSessionToken = oldTransaction.parkingSession.parkingSession.token
                        // The success value is read as a ParkingExtendResponseV3; a payment id and
                        // redirect URI in it mean the extension still needs approval in the
                        // MobilePay app.
                        val mobilePayAppPaymentId = (mobilePayResult.value as ParkingExtendResponseV3).mobilePayAppPaymentId
                        val mobilePayAppRedirectUri = (mobilePayResult.value as ParkingExtendResponseV3).mobilePayAppRedirectUri
                        // Without both values no app approval is needed, so the first response is
                        // taken as the finished extension.
                        if (mobilePayAppPaymentId == null || mobilePayAppRedirectUri == null) {
                            return handleSuccess(mobilePayResult.value as ParkingExtendInterface, oldTransaction, response, parkingProduct.parkingProductPrice.priceTotal)
                        }

                        // Waits for the app reauthorization, which is given the payment id,
                        // redirect URI and session token; only its error matters here, since
                        // success leads on to a new reservation.
                        val authorizationError = paymentAuthorizationComponent
                            .reauthorizePaymentV2(
                                product = parkingProduct,
                                errorHandler = errorHandler,
                                mobilePayAppPaymentId = mobilePayAppPaymentId,
                                mobilePayAppRedirectUri = mobilePayAppRedirectUri,
                                parkingSessionToken = parkingSessionToken
                            )
                            .waitForResult()
                            .errorOrNull as PaymentAuthorizationError?
                        if (authorizationError != null) {
                            // The authorization error is rebuilt as a ParkingRequestError from its
                            // code, falling back to unknownError when it has none.
                            val parkingRequestError = authorizationError.code?.let { code ->
                                ParkingRequestError.definedError(code)
                            } ?: ParkingRequestError.unknownError()
                            // Carrying over isHandled keeps handleError from showing an error the
                            // reauthorization already dealt with.
                            parkingRequestError.isHandled = authorizationError.isHandled
                            return handleError(parkingRequestError, parkingProduct, oldTransaction, response)
                        }

                        // The MobilePay app payment id is passed as both orderId and transactionId
                        // for the new reservation.
                        val reservationResult = mobilePayParkingRequestComponent.value
                            .extendParkingMobilePayNewReservation(
                                parkingSessionToken = oldTransaction.parkingSession.parkingSession.token,
                                price = parkingProduct.parkingProductPrice,
                                orderId = mobilePayAppPaymentId,
                                transactionId = mobilePayAppPaymentId,
                                mobilePayToken = oldTransaction.paymentToken
                            ).toResult()

                        // A non-null value is the extended session, so it goes straight to
                        // handleSuccess.
                        val extendResponse = reservationResult.valueOrNull as ParkingExtendResponse?
                        if (extendResponse != null) {
                            return handleSuccess(extendResponse, oldTransaction, response, parkingProduct.parkingProductPrice.priceTotal)
                        }

                        // When the result holds neither a value nor a ParkingRequestError, the
                        // method returns here without calling handleSuccess or handleError.
                        val reservationError = reservationResult.errorOrNull as ParkingRequestError? ?: return
                        val parkingRequestError = reservationError.code?.let { code ->
                            ParkingRequestError.definedError(code)
                        } ?: ParkingRequestError.unknownError()
                        parkingRequestError.isHandled = reservationError.isHandled
                        return handleError(parkingRequestError, parkingProduct, oldTransaction, response)
                    }
                    is Result.Error -> return handleError(mobilePayResult.error as ParkingRequestError, parkingProduct, oldTransaction, response)
                }
            }
            is PaymentMethodType.OKCard, is PaymentMethodType.PaymentCard -> {
                // OKCard carries no card type, so paymentCardType is null for it and it falls into
                // the else branch below.
                val paymentCardType = (paymentMethodType as? PaymentMethodType.PaymentCard)?.paymentCardType
                // Visa and MasterCard extend through the PSP component with the stored card token;
                // every other case uses the generic request component, which takes no payment
                // token.
                when (paymentCardType) {
                    is PaymentCardType.Visa, is PaymentCardType.MasterCard -> pspParkingExtendRequestComponent
                        .extendParking(
                            cardToken = oldTransaction.paymentToken,
                            parkingSessionToken = oldTransaction.parkingSession.parkingSession.token,
                            price = parkingProduct.parkingProductPrice
                        )
                        .waitForResult()
                    else -> parkingExtendRequestComponent
                        .extendParking(
                            parkingSessionToken = oldTransaction.parkingSession.parkingSession.token,
                            price = parkingProduct.parkingProductPrice
                        )
                        .waitForResult()
                }
            }
        }

        // Shared outcome handling for the card paths; a cancelled request cancels the caller's
        // promise, and any other result type is ignored.
        when (result) {
            is Result.Success -> handleSuccess(result.value as ParkingExtendInterface, oldTransaction, response, parkingProduct.parkingProductPrice.priceTotal)
            is Result.Error -> handleError(result.error as ParkingRequestError, parkingProduct, oldTransaction, response)
            is Result.Cancelled -> response.cancel()
            else -> {}
        }
    }

    // Maps a request failure to a transaction error and decides whether to hand it to the error
    // handler, retry, or report it to the caller.
    private suspend fun handleError(error: ParkingRequestError, parkingProduct: ParkingProduct, oldTransaction: ParkingTransaction, response: Promise<Any?, Throwable, Any?>) {
        // A defined error is mapped from its code by mapAuthorizationError; an unknown error
        // becomes a generic unknown transaction error.
        val transactionError = when (error) {
            is ParkingRequestError.definedError -> mapAuthorizationError(
                errorCode = error.code,
                error = error,
                errorText = null,
                chargerProductDetails = null
            )
            is ParkingRequestError.unknownError -> TransactionError(TransactionError.Error.unknownError())
        }

        val errorType = transactionError.error
        // Payment-authorization failures leave here before tracking and before the handled-flag
        // logic below, and get their own recovery.
        if (errorType is TransactionError.Error.paymentAuthorization) {
            return handlePaymentAuthorizationError(errorType.error, parkingProduct, oldTransaction, response)
        }

        // Tracking happens on each call, so a retried extension that fails again is tracked again.
        parkingTrackingProvider.trackParkingExtendError(error)

        // An error already marked handled skips all recovery and goes straight to the parking
        // error at the end, keeping its flag.
        var handled = error.isHandled
        if (!handled) {
            when (errorType) {
                is TransactionError.Error.timeout -> {
                    // For a timeout the error handler is asked to recover; a valid decision marks
                    // the error handled even when it is not a retry.
                    val recovery = (errorHandler as ErrorHandlerComponent)
                        .recoverFromError(error)
                        .waitForResult()
                        .valueOrNull as HandledErrorDecision?
                    if (recovery != null) {
                        handled = recovery.isValid()
                        // The user chose to retry the extension
                        if (recovery is HandledErrorDecision && recovery.decision is RetryEvent) {
                            // The retry calls the private extend directly, so the end-time check
                            // is not repeated, and it reuses the same response, so the retry's
                            // outcome settles the caller's promise.
                            extend(parkingProduct, oldTransaction, response)
                            return
                        }
                    }
                }
                is TransactionError.Error.definedError -> when (val code = errorType.code) {
                    in 114541..114542,
                    in 116541..116542,
                    in 117541..117542 -> {
                        (errorHandler as ErrorHandlerComponent)
                            .recoverFromErrorReversed(transactionError)
                            .waitForResult()
                        // Codes in the three listed pairs, for example 116541 or 116542, are shown
                        // reversed by the error handler and reported as parkingNotFound instead of
                        // a generic parking error.
                        response.returnError(ParkingTransactionError.parkingNotFound())
                        return
                    }
                    else -> when {
                        // Codes that isIgnorableErrorCode accepts are shown the same way and
                        // reported to the caller as a connection error.
                        isIgnorableErrorCode(code) -> {
                            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(transactionError).waitForResult()
                            response.returnError(ParkingTransactionError.connectionError())
                            return
                        }
                        else -> {
                            // Any other defined code gets the same recovery and retry handling as
                            // a timeout.
                            val recovery = (errorHandler as ErrorHandlerComponent)
                                .recoverFromError(error)
                                .waitForResult()
                                .valueOrNull as HandledErrorDecision?
                            if (recovery != null) {
                                handled = recovery.isValid()
                                // The user chose to retry the extension
                                if (recovery is HandledErrorDecision && recovery.decision is RetryEvent) {
                                    extend(parkingProduct, oldTransaction, response)
                                    return
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        // The fallback result keeps the original request error's code and message, with handled
        // reflecting either its original flag or the recovery decision.
        response.returnError(ParkingTransactionError.parking().apply {
            code = error.code
            isHandled = handled
            errorMessage = error.errorMessage
        })
    }

    // Shows the payment-authorization error through the error handler first, then gives MobilePay
    // errors a reauthorization attempt; other kinds are returned at once as handled parking
    // errors.
    private suspend fun handlePaymentAuthorizationError(error: TransactionError.PaymentAuthorizationError,
                                                        parkingProduct: ParkingProduct,
                                                        oldTransaction: ParkingTransaction,
                                                        response: Promise<Any?, Throwable, Any?>) {
        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()

        when (error) {
            is TransactionError.PaymentAuthorizationError.mobilePay -> handleMobilePayPaymentAuthorizationError(error, parkingProduct, oldTransaction, response)
            // The error was shown above, so the caller gets it as a handled parking error.
            else -> response.returnError(ParkingTransactionError.parking().apply {
                code = error.code
                isHandled = true
                errorMessage = error.errorMessage
            })
        }
    }

    private suspend fun handleMobilePayPaymentAuthorizationError(error: TransactionError.PaymentAuthorizationError,
                                                        parkingProduct: ParkingProduct,
                                                        oldTransaction: ParkingTransaction,
                                                        response: Promise<Any?, Throwable, Any?>) {
        // Reauthorization receives the original authorization error so that the payment component
        // can act on it.
        val result = paymentAuthorizationComponent
            .reauthorizePayment(product = parkingProduct, errorHandler = errorHandler, authorizeError = error)
            .waitForResult()

        val authorizationError = result.errorOrNull as PaymentAuthorizationError?
        if (authorizationError != null) {
            // The error is shown only if reauthorization has not handled it already; either way
            // the caller receives it marked as handled.
            if (!authorizationError.isHandled) {
                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(authorizationError).waitForResult()
            }
            return response.returnError(ParkingTransactionError.parking().apply {
                code = authorizationError.code
                isHandled = true
                errorMessage = authorizationError.errorMessage
            })
        }

        // A result with neither an error nor a value is reported as unknown.
        val authorization = result.valueOrNull as PaymentAuthorization?
            ?: return response.returnError(ParkingTransactionError.unknown())

        // An authorization of another kind, or one that is not authorised or lacks a
        // MobilePayParkingOrder, throws here instead of settling response.
        if (authorization !is PaymentAuthorization.MobilePay) {
            throw Exception("Unexpected payment authorization for this flow\"")
        }
        val orderAuthorisation = authorization.orderAuthorisation
        if (orderAuthorisation !is MobilePayOrderAuthorisation.authorised) {
            throw Exception("orderAuthorisation should be .authorised")
        }
        val order = orderAuthorisation.order as? MobilePayParkingOrder
            ?: throw Exception("orderAuthorisation should be .authorised")

        // The new reservation takes the order's id and transaction id plus the payment token from
        // the fresh authorization, not the one on the old transaction.
        val reservationResult = mobilePayParkingRequestComponent.value
            .extendParkingMobilePayNewReservation(
                parkingSessionToken = oldTransaction.parkingSession.parkingSession.token,
                price = parkingProduct.parkingProductPrice,
                orderId = order.id!!,
                transactionId = order.transactionId!!,
                mobilePayToken = authorization.paymentToken
            ).toResult()

        // Outcomes follow the same paths as the first request; an error goes back into handleError
        // and can start a further recovery or retry.
        when (reservationResult) {
            is Result.Success -> handleSuccess(reservationResult.value as ParkingExtendInterface, oldTransaction, response, parkingProduct.parkingProductPrice.priceTotal)
            is Result.Error -> handleError(reservationResult.error as ParkingRequestError, parkingProduct, oldTransaction, response)
            is Result.Cancelled -> response.cancel()
        }
    }

    // Turns a successful extension response into the new ParkingTransaction and records it before
    // resolving the caller's promise.
    private fun handleSuccess(extensionResponse: ParkingExtendInterface,
                              oldTransaction: ParkingTransaction,
                              response: Promise<Any?, Throwable, Any?>,
                              priceTotal: Double? = null) {
        // A response without a session cannot form a transaction, so it ends as
        // InvalidParkingSession.
        val parkingSessionResponse = extensionResponse.parkingSessionResponse ?: return response.returnError(ParkingTransactionError.InvalidParkingSession(message = "Null parking session"))
        val parkingSession = try {
            // Only IllegalArgumentException from the mapper becomes InvalidParkingSession with its
            // message; any other exception is not caught here.
            ParkingSessionMapper.toParkingSession(parkingSessionResponse)
        } catch (e: IllegalArgumentException) {
            return response.returnError(ParkingTransactionError.InvalidParkingSession(message = e.message))
        }

        // Payment token, method id and method type are copied from the old transaction; only the
        // session comes from the response.
        val transaction = ParkingTransaction(
            paymentToken = oldTransaction.paymentToken,
            paymentMethodID = oldTransaction.paymentMethodID,
            paymentMethodType = oldTransaction.paymentMethodType,
            parkingSession = LocalParkingSession(parkingSession = parkingSession)
        )

        // The ledger item is keyed by the session token, so addOrUpdate can mark the existing
        // entry for this session as extended.
        activityLedgerComponent.addOrUpdate(ParkingTransactionActivityLedgerItem(
            activityLedgerItemID = parkingSession.token,
            activityLedgerItemName = parkingSession.parkingAreaObjectId,
            activityLedgerItemStatus = ActivityLedgerItemStatus.extended(transaction = transaction)))

        // The session's purchaseToken serves as the tracked transaction id; priceTotal is null
        // when a caller leaves out the default.
        parkingTrackingProvider.trackParkingExtend(transactionId = parkingSession.purchaseToken, priceTotal = priceTotal)

        response.returnValue(transaction)
    }

    // Checks the product's end time against the payment method, parking area and price before any
    // extension request is made.
    private suspend fun validateEndTime(parkingProduct: ParkingProduct, oldTransaction: ParkingTransaction, response: Promise<Any?, Throwable, Any?>) {
        val result = parkingTransactionEndTimeValidationComponent
            .validateEndTime(
                endTime = parkingProduct.endTime,
                paymentMethodType = oldTransaction.paymentMethodType,
                parkingAreaId = parkingProduct.parkingProductPrice.parkingAreaId,
                parkingPrice = parkingProduct.parkingProductPrice
            )
            .waitForResult()

        (errorHandler as ErrorHandlerComponent).forwardResult(result, response) { error ->
            mapEndTimeValidationError(error as ParkingTransactionEndTimeValidationError)
        } ?: return

        // Reached only when forwardResult returns a non-null value; failures come back mapped
        // through mapEndTimeValidationError to invalidEndTime.
        extend(parkingProduct, oldTransaction, response)
    }

    companion object {
        /** The end-time check's failure as the extension reports it. */
        fun mapEndTimeValidationError(e: ParkingTransactionEndTimeValidationError): ParkingTransactionError =
            ParkingTransactionError.invalidEndTime(e)
    }
}

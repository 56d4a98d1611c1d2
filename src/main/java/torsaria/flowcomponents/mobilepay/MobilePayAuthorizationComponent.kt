/*
 * Authorizes MobilePay payments for station, parking and EV charging purchases. It fetches a card
 * token, obtains or reuses an order and, when that order needs authentication, starts a MobilePay
 * transaction whose outcome becomes a PaymentAuthorization or a declined
 * PaymentAuthorizationError. The public entry points create a Promise, launch the work with async
 * and return at once, and the promise is completed deep in the call chain, usually followed by an
 * immediate return. Control runs from authorizePayment or reauthorizePayment through
 * performAuthorizePayment and prepareOrder to startPaymentForProduct, while reauthorizePaymentV2
 * builds a parking order and jumps straight to startPaymentForProduct. Recovery goes through the
 * errorHandler, which is cast to ErrorHandlerComponent, and a retry decision re-enters
 * prepareOrder with the same order.
 */
package torsaria.flowcomponents.mobilepay

import definitions.TransactionError
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.HandledErrorDecision
import app.errors.InvalidState
import app.errors.RetryEvent
import app.errors.ShowErrorEvent
import app.errors.ValidState
import app.errors.ValidationState
import killswitch.ResourceStringProvider
import resources.ResourceProvider
import torsaria.definitions.PaymentAuthorizationError
import torsaria.definitions.ProductType
import torsaria.definitions.PurchaseProduct
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint
import torsaria.flowcomponents.mobilepay.order.MobilePayEVChargingOrder
import torsaria.flowcomponents.mobilepay.order.MobilePayOrder
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderAuthorisation
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderError
import torsaria.flowcomponents.mobilepay.order.MobilePayParkingOrder
import torsaria.flowcomponents.mobilepay.order.MobilePayStationOrder
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.paymentauthorization.PaymentAuthorizationData

/**
 * Holds no mutable state, so concurrent authorizations share only the injected components. The
 * values coopMembershipID, sponsorClubID, appRedirectUrl and mobilePayPaymentMethodId are copied
 * unchanged into every PaymentAuthorization.MobilePay this class returns, and coopMembershipID is
 * also sent when a new order is requested.
 */
class MobilePayAuthorizationComponent(
    private val mobilePayTokenComponent: PaymentAuthorizationTokenProtocol,
    private val mobilePayOrderComponent: MobilePayOrderComponentProtocol,
    private val mobilePayTransactionComponent: MobilePayTransactionComponent = MobilePayEntryPoint.entry.mobilePayTransactionComponent,
    private val coopMembershipID: Int?,
    private val sponsorClubID: Int?,
    private val appRedirectUrl: String,
    private val mobilePayPaymentMethodId: String = "MobilePayCard",
    private val resourceProvider: ResourceProvider
) : Component(), PaymentAuthorizationComponentInterface {

    /**
     * Starts a fresh authorization with no earlier error and no earlier order, so a new order is
     * always requested from the order component.
     */
    override fun <PurchaseProductID> authorizePayment(
        product: PurchaseProduct<PurchaseProductID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        errorHandler: Marker
    ): Promise<PaymentAuthorization, PaymentAuthorizationError, Any?> {
        val response = Promise<PaymentAuthorization, PaymentAuthorizationError, Any?>()
        // The cast of errorHandler runs inside the async block, so a wrong handler type fails in
        // the coroutine rather than before the promise is returned.
        async {
            performAuthorizePayment(
                authorizeError = null,
                product = product,
                paymentAuthorizationData = paymentAuthorizationData,
                errorHandler = errorHandler as ErrorHandlerComponent,
                response = response
            )
        }
        return response
    }

    /**
     * Shared by authorizePayment and reauthorizePayment. It fetches a token before any order work,
     * so every path through here uses a freshly fetched token even when previousOrder is reused.
     */
    private suspend fun <PurchaseProductID> performAuthorizePayment(
        authorizeError: TransactionError.PaymentAuthorizationError?,
        product: PurchaseProduct<PurchaseProductID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        errorHandler: ErrorHandlerComponent,
        response: Promise<PaymentAuthorization, PaymentAuthorizationError, Any?>,
        previousOrder: MobilePayOrder? = null
    ) {
        // valueOrNull folds every result without a value into null, and all of those end as a bare
        // declined error with no message or handled flag.
        val cardToken = mobilePayTokenComponent.getToken().waitForResult().valueOrNull
        if (cardToken == null) {
            response.returnError(PaymentAuthorizationError.declined())
            return
        }
        prepareOrder(
            authorizeError,
            product,
            paymentAuthorizationData,
            cardToken,
            errorHandler,
            response,
            previousOrder
        )
    }

    private suspend fun <PurchaseProductID> prepareOrder(
        authorizeError: TransactionError.PaymentAuthorizationError?,
        product: PurchaseProduct<PurchaseProductID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        cardToken: String,
        errorHandler: ErrorHandlerComponent,
        response: Promise<PaymentAuthorization, PaymentAuthorizationError, Any?>,
        previousOrder: MobilePayOrder?
    ) {
        // When previousOrder is given, the order component is not called at all and the whole let
        // block is skipped. The returns inside the let are non-local because let is inline, so
        // they leave prepareOrder itself and not just the lambda.
        val orderResult = previousOrder ?: mobilePayOrderComponent.orderFor(
            product = product,
            paymentAuthorizationData = paymentAuthorizationData,
            mobilePayToken = cardToken,
            coopMembershipId = coopMembershipID
        ).waitForResult().let {
            when (it) {
                is Result.Error -> {
                    // Any error that is not a MobilePayOrderError fails this cast with
                    // ClassCastException.
                    when (val error = it.error as MobilePayOrderError) {
                        is MobilePayOrderError.orderError -> {
                            // The handled flag and message are carried over, so the caller can
                            // tell whether the user has already seen this order failure.
                            response.returnError(
                                PaymentAuthorizationError.declined().apply {
                                    isHandled = error.isHandled
                                    errorMessage = error.errorMessage
                                }
                            )
                            return
                        }
                        is MobilePayOrderError.orderNotRequired -> {
                            // No order is needed, so authorization succeeds at once with deferred
                            // authorisation and no MobilePay transaction is started.
                            response.returnValue(
                                PaymentAuthorization.MobilePay(
                                    paymentToken = cardToken,
                                    paymentMethodID = mobilePayPaymentMethodId,
                                    orderAuthorisation = MobilePayOrderAuthorisation.deferred,
                                    appRedirectUrl = appRedirectUrl,
                                    coopMembershipID = coopMembershipID,
                                    sponsorClubID = sponsorClubID
                                )
                            )
                            return
                        }
                    }
                }
                is Result.Cancelled -> {
                    // A cancelled order request is reported as an unhandled decline rather than as
                    // a cancellation of the response.
                    response.returnError(
                        PaymentAuthorizationError.declined().apply {
                            isHandled = false
                        }
                    )
                    return
                }
                is Result.Success -> {
                    val order = it.valueOrNull
                    if (order == null) {
                        response.returnError(PaymentAuthorizationError.declined())
                        return
                    }
                    order
                }
            }
        }
        // An order that needs no authentication is returned as provisional without opening the
        // MobilePay app. Orders passed on to startPaymentForProduct therefore always have
        // requiresAuthentication set, which matters for the retry path below.
        if (!orderResult.requiresAuthentication) {
            response.returnValue(
                PaymentAuthorization.MobilePay(
                    paymentToken = cardToken,
                    paymentMethodID = mobilePayPaymentMethodId,
                    orderAuthorisation = MobilePayOrderAuthorisation.provisional(orderResult),
                    appRedirectUrl = appRedirectUrl,
                    coopMembershipID = coopMembershipID,
                    sponsorClubID = sponsorClubID
                )
            )
            return
        }
        startPaymentForProduct(
            product,
            paymentAuthorizationData,
            cardToken,
            errorHandler,
            response,
            orderResult
        )
    }

    /**
     * Starts the MobilePay transaction for an order that needs authentication and maps the result
     * onto the response. It is called from prepareOrder and directly from reauthorizePaymentV2,
     * and it calls prepareOrder again on a retry decision.
     */
    private suspend fun <PurchaseProductID> startPaymentForProduct(
        product: PurchaseProduct<PurchaseProductID>,
        paymentAuthorizationData: PaymentAuthorizationData? = null,
        cardToken: String,
        errorHandler: ErrorHandlerComponent,
        response: Promise<PaymentAuthorization, PaymentAuthorizationError, Any?>,
        order: MobilePayOrder
    ) {
        // The when is used as an expression, and each branch must find an order of the matching
        // subtype with a session id. A mismatch throws RuntimeException instead of completing the
        // response.
        val result = when (product.type) {
            ProductType.fuel, ProductType.truckDiesel, ProductType.wash -> {
                val stationOrder = order as? MobilePayStationOrder ?: throw RuntimeException("order must be a station order")
                val sessionId = stationOrder.sessionId
                mobilePayTransactionComponent.startTransaction(
                    sessionId = sessionId,
                    productType = product.type
                )
            }
            ProductType.parking -> {
                // A parking order's sessionId is nullable, so a parking order without one throws
                // before any transaction is started.
                val parkingOrder = order as? MobilePayParkingOrder ?: throw RuntimeException("order must be a parking order")
                mobilePayTransactionComponent.startTransaction(
                    sessionId = parkingOrder.sessionId
                        ?: throw RuntimeException("parking order sessionId must not be null"),
                    productType = product.type
                )
            }
            ProductType.evCharging -> {
                // The same message is used for a wrong order type and for a missing sessionId, so
                // the message alone does not tell the two cases apart.
                val evOrder = (order as? MobilePayEVChargingOrder) ?: throw RuntimeException("order must be an EV Charging order")
                mobilePayTransactionComponent.startTransaction(
                    sessionId = evOrder.sessionId ?: throw RuntimeException("order must be an EV Charging order"),
                    productType = product.type
                )
            }
        }

        // A cancelled transaction cancels the promise instead of returning an error, unlike a
        // cancelled order request in prepareOrder.
        when (result) {
            is Result.Cancelled -> response.cancel()
            is Result.Error -> {
                when (val error = result.error) {
                    is MobilePayTransactionError.noCallback -> {
                        // An error already marked as handled skips recovery and is passed on as
                        // handled, with its code and message.
                        if (error.isHandled) {
                            response.returnError(
                                PaymentAuthorizationError.declined().apply {
                                    code = error.code
                                    errorMessage = error.message
                                    isHandled = true
                                }
                            )
                        } else {
                            // The cast makes ErrorHandlerComponent a requirement for
                            // errorHandler. Any other implementation fails with ClassCastException
                            // here and in the other recovery calls.
                            val recoveryResult = (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult()
                            // Both validation outcomes produce the same handled decline. Only a
                            // HandledErrorDecision can lead to a retry, and a missing recovery
                            // value yields an unhandled decline.
                            when (val recoveryData = recoveryResult.valueOrNull) {
                                is ValidationState -> {
                                    when (recoveryData) {
                                        is ValidState -> response.returnError(
                                            PaymentAuthorizationError.declined().apply {
                                                code = error.code
                                                errorMessage = error.message
                                                isHandled = true
                                            }
                                        )
                                        is InvalidState -> response.returnError(
                                            PaymentAuthorizationError.declined().apply {
                                                code = error.code
                                                errorMessage = error.message
                                                isHandled = true
                                            }
                                        )
                                        is HandledErrorDecision -> {
                                            // The retry reuses this order with a fresh token.
                                            // Because the order already requires authentication,
                                            // prepareOrder goes straight back to
                                            // startPaymentForProduct, so the user can retry
                                            // repeatedly and the nested call completes the
                                            // response.
                                            if (recoveryData.decision is RetryEvent) {
                                                prepareOrder(
                                                    authorizeError = null,
                                                    product = product,
                                                    paymentAuthorizationData = paymentAuthorizationData,
                                                    cardToken = cardToken,
                                                    errorHandler = errorHandler,
                                                    response = response,
                                                    previousOrder = order
                                                )
                                            }

                                            // This check is separate from the retry check above. A
                                            // decision that is neither RetryEvent nor
                                            // ShowErrorEvent leaves the response uncompleted here.
                                            if (recoveryData.decision is ShowErrorEvent) {
                                                response.returnError(
                                                    PaymentAuthorizationError.declined().apply {
                                                        code = error.code
                                                        errorMessage = error.message
                                                        isHandled = true
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                                null -> response.returnError(
                                    PaymentAuthorizationError.declined().apply {
                                        code = error.code
                                        errorMessage = error.message
                                        isHandled = false
                                    }
                                )
                            }
                        }
                    }
                    is MobilePayTransactionError.mobilePayAppNotInstalled -> {
                        // Once the error handler has been shown the error, it counts as handled
                        val isHandled =
                            error.isHandled
                                .takeIf { it }
                                ?: run {
                                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                                    // The recovery result is ignored. For example, when
                                    // error.isHandled is false, takeIf yields null, so the handler
                                    // is shown the error and the flag becomes true; when it is
                                    // already true, the handler is not called.
                                    true
                                }

                        response.returnError(
                            PaymentAuthorizationError.declined().apply {
                                code = error.code
                                errorMessage = error.message
                                this.isHandled = isHandled
                            }
                        )
                    }
                    is MobilePayTransactionError.rejected -> {
                        // The rejection message is replaced with a localized string before the
                        // handler sees the error, which requires resourceProvider to be a
                        // ResourceStringProvider.
                        error.errorMessage = (resourceProvider as ResourceStringProvider).getString(R.string.payment_rejected_err_msg)
                        val recoveryResult = (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                        val recoveryData = recoveryResult.valueOrNull
                        if (recoveryData != null) {
                            response.returnError(
                                PaymentAuthorizationError.declined().apply {
                                    // The handled flag comes from the recovery result, which must
                                    // be a ValidationState, so isValid() decides whether the
                                    // caller treats the rejection as already shown.
                                    isHandled = (recoveryData as ValidationState).isValid()
                                    errorMessage = error.message
                                }
                            )
                        } else {
                            // With no recovery value, the decline carries no message and is marked
                            // unhandled.
                            response.returnError(
                                PaymentAuthorizationError.declined().apply {
                                    isHandled = false
                                }
                            )
                        }
                    }
                }
            }
            is Result.Success -> {
                // The returned authorisation wraps the order that was passed in, which is the
                // retried order on the retry path.
                response.returnValue(
                    PaymentAuthorization.MobilePay(
                        paymentToken = cardToken,
                        paymentMethodID = mobilePayPaymentMethodId,
                        orderAuthorisation = MobilePayOrderAuthorisation.authorised(order),
                        appRedirectUrl = appRedirectUrl,
                        coopMembershipID = coopMembershipID,
                        sponsorClubID = sponsorClubID
                    )
                )
            }
        }
    }

    /**
     * Returns a constant and does not depend on the token or any order.
     */
    override fun paymentMethodType(): Promise<PaymentMethodType, Throwable, Any?> =
        promiseAsync {
            success(PaymentMethodType.MobilePay())
        }

    @Suppress("UNCHECKED_CAST")
    override fun paymentToken(): Promise<String, Throwable, Any?> =
        promiseAsync {
            // Unlike authorizePayment, a missing token is not turned into an error here: the
            // success carries whatever valueOrNull returned, including null, and the unchecked
            // cast only changes the static type.
            success<String?, Throwable>(mobilePayTokenComponent.getToken().waitForResult().valueOrNull) as Result<String, Throwable>
        }

    /**
     * Decides from the earlier authorization error whether to stop with a handled decline, reuse
     * the order carried by the error, or restart the full flow.
     */
    override fun <PurchaseProductID> reauthorizePayment(
        product: PurchaseProduct<PurchaseProductID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        errorHandler: Marker,
        authorizeError: TransactionError.PaymentAuthorizationError
    ): Promise<PaymentAuthorization, PaymentAuthorizationError, Any?> {
        val response = Promise<PaymentAuthorization, PaymentAuthorizationError, Any?>()
        async {
            when (authorizeError) {
                is TransactionError.PaymentAuthorizationError.mobilePay -> {
                    // For these five errors, the handler is shown the error and its result is
                    // ignored. The response is then a handled decline, and no token, order or
                    // transaction is requested.
                    when (val error = authorizeError.error) {
                        is TransactionError.MobilePayError.reservedAmountLowerThanRequiredForWash,
                        is TransactionError.MobilePayError.reservedAmountLowerThanRequiredForParking,
                        is TransactionError.MobilePayError.coopMembershipNumberInvalid,
                        is TransactionError.MobilePayError.chargerRejectedCharge,
                        is TransactionError.MobilePayError.invalidTransaction -> {
                            (errorHandler as ErrorHandlerComponent)
                                .recoverFromErrorReversed(authorizeError)
                                .waitForResult()
                            PaymentAuthorizationError.declined().apply {
                                isHandled = true
                            }.run {
                                response.returnError(this)
                            }
                        }
                        is TransactionError.MobilePayError.reservationRequired -> {
                            // The order carried by the error is reused and marked as requiring
                            // authentication, so prepareOrder skips both order creation and the
                            // provisional shortcut and always starts a transaction.
                            performAuthorizePayment(
                                authorizeError = authorizeError,
                                product = product,
                                paymentAuthorizationData = paymentAuthorizationData,
                                errorHandler = errorHandler as ErrorHandlerComponent,
                                response = response,
                                previousOrder = error.order.updatedWithRequiresAuthentication(true)
                            )
                        }
                        is TransactionError.MobilePayError.newReservationRequired -> {
                            // Without previousOrder, a new order is requested, so the earlier
                            // reservation is not reused.
                            performAuthorizePayment(
                                authorizeError = authorizeError,
                                product = product,
                                paymentAuthorizationData = paymentAuthorizationData,
                                errorHandler = errorHandler as ErrorHandlerComponent,
                                response = response
                            )
                        }
                    }
                }
                else -> {
                    // Any error that is not a MobilePay error restarts the same flow as
                    // authorizePayment, with the error passed along.
                    performAuthorizePayment(
                        authorizeError,
                        product,
                        paymentAuthorizationData,
                        errorHandler as ErrorHandlerComponent,
                        response = response
                    )
                }
            }
        }
        return response
    }

    /**
     * Resumes a parking payment from a MobilePay app payment id and redirect URI without calling
     * the order component. It builds a parking order that requires authentication and starts the
     * transaction directly; paymentAuthorizationData stays null, so a retry from this path
     * requests no order data.
     */
    override fun <PurchaseProductID> reauthorizePaymentV2(
        product: PurchaseProduct<PurchaseProductID>,
        errorHandler: Marker,
        mobilePayAppPaymentId: String?,
        mobilePayAppRedirectUri: String?,
        parkingSessionToken: String
    ): Promise<PaymentAuthorization, PaymentAuthorizationError, Any?> {
        val response = Promise<PaymentAuthorization, PaymentAuthorizationError, Any?>()
        async {
            // The token is not sent anywhere before the transaction. It is only placed in the
            // returned authorisation and used on the retry path.
            val cardToken = mobilePayTokenComponent.getToken().waitForResult().valueOrNull
            if (cardToken == null) {
                response.returnError(PaymentAuthorizationError.declined())
                // The labelled return leaves only the async block; the promise has already been
                // completed with a decline.
                return@async
            }
            startPaymentForProduct(
                product = product,
                cardToken = cardToken,
                errorHandler = errorHandler as ErrorHandlerComponent,
                response = response,
                order = MobilePayParkingOrder(
                    id = mobilePayAppPaymentId,
                    sessionToken = parkingSessionToken,
                    transactionId = mobilePayAppPaymentId,
                    requiresAuthentication = true,
                    mobilePayRedirectURL = mobilePayAppRedirectUri
                )
            )
        }
        return response
    }
}

/*
 * Opens a station pump for one product by sending a payment authorization to one of three request
 * backends, then turns the reply into a StationTransaction delivered through a Promise. openPump
 * hands back the promise at once and runs openPumpRequest asynchronously to settle it. The backend
 * is chosen by authorization subtype and, for payment cards, by card type, while the payment
 * token, method ID and method type are captured for later use. A failed reply is mapped to a
 * TransactionError, tracked, and then returned or passed to the error handler, whose RetryEvent
 * decision repeats the whole request.
 */
package torsaria.flowcomponents.station.pump

import definitions.TransactionError
import definitions.ErrorFactory
import definitions.mapAuthorizationError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import app.errors.ValidationState
import java.util.Date
import torsaria.PumpTrackingProviderInterface
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.mobilepay.MobilePayPumpRequestComponent
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderAuthorisation
import torsaria.flowcomponents.mobilepay.order.MobilePayStationOrder
import torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Dependencies come in through the constructor; the MobilePay component is resolved lazily from
 * its entry point, so it is only built when a MobilePay authorization arrives. errorHandler is
 * cast to ErrorHandlerComponent and its decisions to ValidationState when recovery is attempted,
 * so it must really be that type.
 */
class PumpComponent(
    private val transactionID: String,
    private val product: StationProduct,
    private val requestComponent: PumpRequestComponentInterface,
    private val pspPumpRequestComponent: PSPPumpRequestComponentProtocol,
    private val mobilePayRequestComponent: Lazy<MobilePayPumpRequestComponent> =
        lazy { MobilePayEntryPoint.entry.mobilePayPumpRequestComponent },
    private val errorHandler: Marker,
    private val pumpTrackingProvider: PumpTrackingProviderInterface
) : Component(), PumpComponentInterface {
    // The caller gets the promise before any network work starts and observes the outcome only
    // through it.
    override fun openPump(
        paymentAuthorization: PaymentAuthorization,
        productType: ProductType
    ): Promise<StationTransaction, Throwable, Any?> {
        return Promise<StationTransaction, Throwable, Any?>().also { promise ->
            async {
                openPumpRequest(paymentAuthorization, productType, promise)
            }
        }
    }

    private suspend fun openPumpRequest(
        authorization: PaymentAuthorization,
        productType: ProductType,
        promise: Promise<StationTransaction, Throwable, Any?>
    ) {
        // Starts false, takes the request error's isHandled flag, and is later replaced by the
        // error handler's validity verdict.
        var isFatalError = false
        // These three are declared without values; every branch below that does not throw assigns
        // all of them, which Kotlin requires before they are read for tracking and transaction
        // building.
        val paymentMethodType: PaymentMethodType
        val paymentToken: String
        val paymentMethodID: String

        // Each branch yields a Result of OpenPumpResponse or PumpRequestError, so the error and
        // success handling below is shared by all backends.
        val pumpRequest = when (authorization) {
            is PaymentAuthorization.OKCard -> {
                paymentToken = authorization.paymentToken
                paymentMethodID = authorization.paymentMethodID
                paymentMethodType = PaymentMethodType.OKCard(authorization.okCardType)
                // The product ID is converted to Int and sent as the pump number; OK cards also
                // send PIN, odometer and vehicle.
                requestComponent.openPump(
                    product.stationID,
                    product.id.toInt(),
                    authorization.paymentToken,
                    authorization.pinCode,
                    authorization.odometer,
                    authorization.vehicle,
                    authorization.coopMembershipID
                ).waitForResult()
            }
            is PaymentAuthorization.OKGiftCard -> {
                paymentToken = authorization.paymentToken
                paymentMethodID = authorization.paymentMethodID
                paymentMethodType = PaymentMethodType.OKCard(authorization.okCardType)
                // Gift cards use the shorter overload with only the token and membership ID, but
                // are recorded with the same OKCard method type.
                requestComponent.openPump(
                    product.stationID,
                    product.id.toInt(),
                    authorization.paymentToken,
                    authorization.coopMembershipID
                ).waitForResult()
            }
            is PaymentAuthorization.MobilePay -> {
                val orderAuthorization = authorization.orderAuthorisation
                // Only an authorised order holding a MobilePayStationOrder can proceed; any other
                // shape throws out of this method, and the promise is not settled here.
                if (orderAuthorization !is MobilePayOrderAuthorisation.authorised) {
                    throw(Exception("Should never happen"))
                }
                val mobilePayOrder = orderAuthorization.order
                if (mobilePayOrder is MobilePayStationOrder) {
                    paymentToken = authorization.paymentToken
                    paymentMethodID = authorization.paymentMethodID
                    paymentMethodType = PaymentMethodType.MobilePay()
                    // Reading value triggers the lazy lookup on first use; the call returns its
                    // Result directly instead of through waitForResult.
                    val mobilePayResult = mobilePayRequestComponent.value.openPump(
                            authorization.paymentToken,
                            mobilePayOrder.chargeHandle
                    )
                    // Convert the MobilePay result into a regular Result
                    when (mobilePayResult) {
                        is Result.Success -> Result.success(mobilePayResult.value)
                        is Result.Error -> Result.error(mobilePayResult.error)
                    }
                } else {
                    throw(Exception("Should never happen"))
                }
            }
            is PaymentAuthorization.PaymentCard -> {
                paymentToken = authorization.paymentToken
                paymentMethodID = authorization.paymentMethodID
                paymentMethodType = PaymentMethodType.PaymentCard(authorization.paymentCardType)
                // Dankort goes through the regular request component, while MasterCard and Visa go
                // through the PSP component, whose result is cast to the shared Result type.
                when (authorization.paymentCardType) {
                    PaymentCardType.DanCard -> {
                        requestComponent.openPump(
                            product.stationID,
                            product.id.toInt(),
                            authorization.paymentToken,
                            authorization.pinCodeHash,
                            authorization.coopMembershipID,
                            authorization.sponsorClubID
                        ).waitForResult()
                    }
                    PaymentCardType.MasterCard,
                    PaymentCardType.Visa -> {
                        pspPumpRequestComponent.openPump(
                            product.stationID,
                            product.id.toInt(),
                            authorization.paymentToken,
                            authorization.pinCodeHash,
                            authorization.coopMembershipID,
                            authorization.sponsorClubID
                        ).waitForResult() as Result<OpenPumpResponse, PumpRequestError>
                    }
                }
            }
        }

        // Every path in this block settles the promise or recurses and then returns, so the
        // success block below runs only when there was no error.
        pumpRequest.errorOrNull?.let {
            isFatalError = it.isHandled
            val transactionError =
                when (it) {
                    is PumpRequestError.definedError -> {
                        // Defined errors are mapped using their code and the authorization;
                        // unknown errors fall back to the generic error from
                        // ErrorFactory.fromCode(null).
                        mapAuthorizationError(
                            authorization = authorization,
                            errorCode = it.code,
                            error = it,
                            chargerProductDetails = null,
                        )
                    }
                    is PumpRequestError.unknownError -> {
                        ErrorFactory.fromCode(null)
                    }
                }
            // Tracking happens before any recovery decision, so each failed attempt, including
            // ones that are later retried, is reported separately.
            pumpTrackingProvider.trackPumpOpenError(
                stationID = product.stationID,
                pumpNumber = product.id.toInt(),
                paymentMethodType = paymentMethodType,
                error = transactionError
            )
            // An error that is already handled goes straight back to the caller with its own flag
            // and message, without consulting the error handler.
            if (isFatalError) {
                transactionError.isHandled = it.isHandled
                transactionError.errorMessage = it.errorMessage
                promise.returnError(transactionError)
                return
            }
            // Only timeouts and defined errors are offered to the error handler; every other error
            // kind is returned unchanged.
            if (transactionError.error is TransactionError.Error.timeout ||
                transactionError.error is TransactionError.Error.definedError
            ) {
                val errorHandlerDecision =
                    (errorHandler as ErrorHandlerComponent).recoverFromError(it).waitForResult().valueOrNull
                // A failed or empty handler result ends recovery; isFatalError is still false
                // here, because the handled case returned earlier.
                if (errorHandlerDecision == null) {
                    transactionError.isHandled = isFatalError
                    transactionError.errorMessage = it.errorMessage
                    promise.returnError(transactionError)
                    return
                }
                // The returned error's isHandled flag now reflects the handler's validity verdict
                // rather than the request error.
                isFatalError = (errorHandlerDecision as ValidationState).isValid()
                if (errorHandlerDecision !is HandledErrorDecision ||
                    errorHandlerDecision.decision !is RetryEvent
                ) {
                    transactionError.isHandled = isFatalError
                    transactionError.errorMessage = it.errorMessage
                    promise.returnError(transactionError)
                    return
                } else {
                    // A retry runs the full request again with the same authorization and the same
                    // promise, so it repeats for as long as the handler keeps answering
                    // RetryEvent.
                    openPumpRequest(
                        authorization,
                        productType,
                        promise
                    )
                    return
                }
            } else {
                transactionError.isHandled = isFatalError
                transactionError.errorMessage = it.errorMessage
                promise.returnError(transactionError)
                return
            }
        }

        // run makes the response the receiver, so transactionStatus is read from it and smart-cast
        // within each branch.
        pumpRequest.valueOrNull?.run {
            when (transactionStatus) {
                is OpenPumpResponse.TransactionStatus.available -> {
                    // sessionToken comes from the backend's transaction ID, while transactionID is
                    // this component's own; the polling interval also serves as the start delay,
                    // and started records the current time.
                    val transaction = StationTransaction.transactionStatusAvailable(
                        transactionID = transactionID,
                        sessionToken = transactionStatus.transactionID,
                        product = product,
                        productID = product.id,
                        paymentToken = paymentToken,
                        paymentMethodID = paymentMethodID,
                        paymentMethodType = paymentMethodType,
                        pollUntil = transactionStatus.pollUntil,
                        pollingStartDelay = transactionStatus.pollingInterval,
                        pollingInterval = transactionStatus.pollingInterval,
                        minWashDurationInSeconds = null,
                        purchaseToken = transactionStatus.purchaseToken,
                        started = Date()
                    )
                    promise.returnValue(transaction)
                    return
                }
                is OpenPumpResponse.TransactionStatus.unavailable -> {
                    // An unavailable pump produces a transaction without session token or polling
                    // data.
                    val transaction = StationTransaction.transactionStatusUnavailable(
                        transactionID = transactionID,
                        product = product,
                        productID = product.id,
                        paymentToken = paymentToken,
                        paymentMethodID = paymentMethodID,
                        paymentMethodType = paymentMethodType,
                        started = Date()
                    )
                    promise.returnValue(transaction)
                    return
                }
            }
        }
        // Reached only when the result carries neither an error nor a value, and then the generic
        // error is returned.
        promise.returnError(
            ErrorFactory.fromCode(null)
        )
    }
}

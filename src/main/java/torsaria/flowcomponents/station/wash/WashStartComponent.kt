/*
 * Starts a car wash for one station product and reports the outcome through a Promise that
 * resolves to a StationTransaction or fails with a TransactionError. startWash creates the promise
 * and hands it to startWashRequest inside an async block. startWashRequest chooses a request
 * component from the kind of payment authorization, waits for its result, and records which
 * payment token, method ID and method type were used. On failure it tracks the error, maps it, and
 * may ask the error handler to recover. A retry decision re-runs the whole request with the same
 * promise.
 */
package torsaria.flowcomponents.station.wash

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.HandledErrorDecision
import app.errors.RetryEvent
import app.errors.ValidationState
import definitions.ErrorFactory
import definitions.TransactionError
import definitions.TransactionError300MapperType
import definitions.mapAuthorizationError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.toResult
import java.util.Date
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.mobilepay.MobilePayPumpRequestComponent
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderAuthorisation
import torsaria.flowcomponents.mobilepay.order.MobilePayStationOrder
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * The MobilePay request component is lazy, so it is only resolved the first time a MobilePay
 * authorization reaches startWashRequest. The recovery path casts errorHandler to
 * ErrorHandlerComponent.
 */
class WashStartComponent(
    private val transactionID: String,
    private val stationProduct: StationProduct,
    private val requestComponent: WashRequestComponentInterface,
    private val mobilePayRequestComponent: Lazy<MobilePayPumpRequestComponent> = lazy { MobilePayEntryPoint.entry.mobilePayPumpRequestComponent },
    private val errorHandler: Marker,
    private val washTrackingProvider: WashTrackingProviderInterface,
    private val pspWashRequestComponent: PSPWashRequestComponentProtocol
) : Component(), WashStartComponentInterface {

    // Each path ends by completing the promise with a value or an error, or by passing the same
    // promise to a recursive retry call that completes it.
    private suspend fun startWashRequest(
        product: WashProduct,
        configuration: WashConfiguration,
        authorization: PaymentAuthorization,
        promise: Promise<StationTransaction, Throwable, Any?>
    ) {
        // get station and product IDs from the station product
        val stationID = stationProduct.stationID
        // This converted product ID is sent as carwashId in every station request and is also
        // passed to error tracking.
        val productID = stationProduct.id.toInt()

        // Every authorization branch below sets these three values so that both success statuses
        // can copy them into the StationTransaction.
        var paymentMethodID: String? = null
        var paymentToken: String? = null
        var paymentMethodType: PaymentMethodType? = null
        val result: Result<StartWashResponse, PumpRequestError> = when (authorization) {
            is PaymentAuthorization.PaymentCard -> {
                val paymentCardType = authorization.paymentCardType
                paymentToken = authorization.paymentToken
                paymentMethodID = authorization.paymentMethodID
                paymentMethodType = authorization.paymentMethodType

                // DanCard goes to the station request component. MasterCard and Visa go to the PSP
                // component, which receives no coop membership ID and no undercarriage rinse flag.
                when (paymentCardType) {
                    PaymentCardType.DanCard -> {
                        requestComponent.startWashPaymentCard(
                            stationID = stationID,
                            carwashId = productID,
                            productId = product.selectedProductId,
                            paymentCardToken = paymentToken,
                            pincode = authorization.pinCodeHash,
                            coopMembershipID = authorization.coopMembershipID,
                            isUndercarriageRinseDisabled = configuration.isUndercarriageRinseDisabled,
                        ).waitForResult()
                    }
                    PaymentCardType.MasterCard,
                    PaymentCardType.Visa -> {
                        // The PSP result is cast to the same Result type so that all branches of
                        // the outer when yield one type.
                        pspWashRequestComponent.startWash(
                            stationID = stationID,
                            carwashId = productID,
                            productId = product.selectedProductId,
                            paymentCardToken = paymentToken,
                            pincode = authorization.pinCodeHash,
                        ).waitForResult() as Result<StartWashResponse, PumpRequestError>
                    }
                }
            }
            is PaymentAuthorization.MobilePay -> {
                // A MobilePay wash needs an authorised order that is a MobilePayStationOrder,
                // because the request uses that order's chargeHandle. Any other state throws
                // instead of completing the promise.
                if (authorization.orderAuthorisation !is MobilePayOrderAuthorisation.authorised) throw Exception("Should never happen")
                val order = authorization.orderAuthorisation.order
                if (order !is MobilePayStationOrder) throw Exception("Should never happen")
                paymentToken = authorization.paymentToken
                paymentMethodID = authorization.paymentMethodID
                paymentMethodType = PaymentMethodType.MobilePay()
                // Reading value here resolves the lazy component on first use. Its promise is
                // converted with toResult rather than waitForResult.
                mobilePayRequestComponent.value.startWash(
                    mobilePayToken = paymentToken,
                    chargeHandle = order.chargeHandle,
                ).toResult()
            }
            is PaymentAuthorization.OKCard -> {
                paymentToken = authorization.paymentToken
                paymentMethodID = authorization.paymentMethodID
                paymentMethodType = authorization.paymentMethodType
                // Only the OK card request sends license plate verification, odometer and vehicle
                // data, and it uses the plain pinCode rather than a hash.
                requestComponent.startWashOKCard(
                    stationID = stationID,
                    carwashId = productID,
                    productId = product.selectedProductId,
                    okCardToken = paymentToken,
                    pincode = authorization.pinCode,
                    coopMembershipID = authorization.coopMembershipID,
                    shouldCheckVelteTecLicensePlate = product.requiresLicensePlateVerification,
                    isUndercarriageRinseDisabled = configuration.isUndercarriageRinseDisabled,
                    odometer = authorization.odometer,
                    vehicle = authorization.vehicle,
                ).waitForResult()
            }
            is PaymentAuthorization.OKGiftCard -> {
                paymentToken = authorization.paymentToken
                paymentMethodID = authorization.paymentMethodID
                paymentMethodType = authorization.paymentMethodType
                requestComponent.startWashOKGiftCard(
                    stationID = stationID,
                    carwashId = productID,
                    productId = product.selectedProductId,
                    coopMembershipID = authorization.coopMembershipID,
                    okGiftCardToken = paymentToken,
                    isUndercarriageRinseDisabled = configuration.isUndercarriageRinseDisabled
                ).waitForResult()
            }
        }

        val error = result.errorOrNull
        if (error != null) {
            // handled starts from the request error's own flag. When it is already true, recovery
            // and the license plate checks are skipped.
            var handled = error.isHandled
            // A defined error code is mapped with the wash mapper type. An unknown error becomes
            // the generic error that ErrorFactory builds from a null code.
            val transactionError = when (error) {
                is PumpRequestError.definedError -> {
                    mapAuthorizationError(
                        authorization = authorization,
                        errorCode = error.code,
                        error = error,
                        carwashMapType = TransactionError300MapperType.wash,
                        chargerProductDetails = null,
                    )
                }
                is PumpRequestError.unknownError -> {
                    ErrorFactory.fromCode(null)
                }
            }

            // Tracking runs before any early return, so each failed attempt is reported once. A
            // retried attempt that fails again is reported again.
            washTrackingProvider.trackWashStartError(
                stationID,
                productID,
                paymentMethodType,
                transactionError
            )

            // An error already marked handled is returned at once, carrying the message from the
            // request error.
            if (handled) {
                transactionError.isHandled = handled
                transactionError.errorMessage = error.errorMessage

                promise.returnError(transactionError)
                return
            }

            // If we have a free wash invalid and over specified error code, just return it
            val specificCarwashError = (transactionError.error as? TransactionError.Error.carwash)?.error
            // These three license plate errors are returned without recovery. handled is still
            // false at this point, because the handled case returned above.
            when (specificCarwashError) {
                is TransactionError.CarwashError.velteTecLicensePlateMismatch,
                is TransactionError.CarwashError.noVelteTecForCarInCarwash,
                is TransactionError.CarwashError.validVelteTecOutsideTimeFrame -> {
                    transactionError.isHandled = handled
                    transactionError.errorMessage = error.errorMessage

                    promise.returnError(transactionError)
                    return
                }
                else -> Unit
            }

            // If not we check if can recover or not
            val recoverError = (transactionError.error as? TransactionError.Error.timeout)?: (transactionError.error as? TransactionError.Error.definedError)
            if (recoverError != null) {
                // The handler gets the original PumpRequestError, not the mapped TransactionError.
                // Its value decides the outcome only when it is a ValidationState.
                val result = (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult()
                val isValid = (result.valueOrNull as? ValidationState)
                if (isValid != null) {
                    handled = isValid.isValid
                    // A RetryEvent decision repeats the whole request, including payment dispatch
                    // and tracking. The recursive call then completes the promise, so this call
                    // only returns.
                    if (isValid is HandledErrorDecision && isValid.decision is RetryEvent) {
                        // Retry
                        startWashRequest(product, configuration, authorization, promise)
                        return
                    }
                } else {
                    // A handler result that carries no ValidationState, such as a failed result,
                    // leaves the error unhandled.
                    handled = false
                }
            }

            // The final error carries the recovery verdict as isHandled and the message from the
            // request error.
            transactionError.isHandled = handled
            transactionError.errorMessage = error.errorMessage

            promise.returnError(transactionError)
            return
        }

        val value = result.valueOrNull
        if (value != null) {
            // Both outcomes stamp started with the current time and echo the payment details
            // captured in the dispatch branch.
            when (value.transactionStatus) {
                is StartWashResponse.TransactionStatus.available -> {
                    // This component's transactionID is kept as transactionID, while the
                    // transaction ID returned by the station becomes sessionToken. The polling
                    // fields come from the response so that later polling follows the station's
                    // timing.
                    val status = value.transactionStatus
                    promise.returnValue(
                        StationTransaction.transactionStatusAvailable(
                            transactionID = this.transactionID,
                            sessionToken = status.transactionID,
                            product = stationProduct,
                            productID = product.selectedProductId,
                            paymentToken = paymentToken,
                            paymentMethodID = paymentMethodID,
                            paymentMethodType = paymentMethodType,
                            pollUntil = status.pollUntil,
                            pollingInterval = status.pollingInterval,
                            pollingStartDelay = status.pollingInterval,
                            minWashDurationInSeconds = status.minWashDurationInSeconds,
                            purchaseToken = status.purchaseToken,
                            started = Date(),
                            washProgramName = product.name
                        )
                    )
                }

                is StartWashResponse.TransactionStatus.unavailable -> {
                    // An unavailable status still succeeds, but it has no session token, polling
                    // data or purchase token.
                    promise.returnValue(
                        StationTransaction.transactionStatusUnavailable(
                            transactionID = this.transactionID,
                            product = stationProduct,
                            productID = product.selectedProductId,
                            paymentToken = paymentToken,
                            paymentMethodID = paymentMethodID,
                            paymentMethodType = paymentMethodType,
                            started = Date(),
                            washProgramName = product.name
                        )
                    )
                }
            }
            return
        }

        // A result with neither an error nor a value fails with the same generic error as an
        // unknown request error.
        val transactionError = ErrorFactory.fromCode(null)
        promise.returnError(error = transactionError)
    }

    // Returns the promise before any request is made. Callers observe the outcome only through
    // that promise.
    override fun startWash(
        product: WashProduct,
        paymentAuthorization: PaymentAuthorization,
        washConfiguration: WashConfiguration
    ): Promise<StationTransaction, Throwable, Any?> {
        val promise = Promise<StationTransaction, Throwable, Any?>()

        // The async block lets the suspend function and its waitForResult calls run without
        // blocking startWash.
        async {
            startWashRequest(product, washConfiguration, paymentAuthorization, promise)
        }

        return promise
    }
}

/*
 * Starts a parking session for a chosen product and completes a Promise with either a
 * ParkingTransaction or a TransactionError. The request component is chosen by the payment
 * authorization kind, the card type and the area's payment flow type. `start` returns the promise
 * at once and runs `startParkingRequest` asynchronously, and that method awaits each component
 * call in turn, so its steps run strictly in sequence. Request errors are mapped to
 * TransactionError, tracked and offered to the error handler, which may trigger a full retry.
 * Successful responses are mapped into a LocalParkingSession marked active.
 */
package torsaria.flowcomponents

import app.errors.ValidationState
import torsaria.definitions.UserLocationPoint
import definitions.ErrorFactory
import definitions.TransactionError
import definitions.isIgnorableErrorCode
import definitions.mapAuthorizationError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.toResult
import dk.brarono.parkingkit.components.flowtype.ParkingAreaFlowTypeProvider
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.isAutomatic
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.RetryEvent
import app.parking.session.ParkingSessionMapper
import torsaria.ParkingTrackingProviderInterface
import torsaria.definitions.ParkingSessionStatus
import torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponent
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderAuthorisation
import torsaria.flowcomponents.mobilepay.order.MobilePayParkingOrder
import torsaria.flowcomponents.parking.Start.CameraParkingCardType
import torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface
import torsaria.flowcomponents.parking.psp.start.PSPParkingStartRequestComponentProtocol
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Every property is a constructor `val`, so each start works only with its arguments and the
 * injected collaborators and keeps no state between calls.
 */
internal class ParkingStartComponent(
    private val userLocationComponent: UserLocationComponentProtocol,
    private val vehicleLocation: VehicleLocationPoint?,
    private val parkingStartRequestComponent: ParkingStartRequestComponentProtocol,
    private val mobilePayRequestComponent: Lazy<MobilePayParkingRequestComponent> = lazy {
        /**
         * The MobilePay request component is resolved from the entry point only on the first
         * access of `value`, which happens solely in the authorised MobilePay branch, so other
         * payment kinds never touch it.
         */
        MobilePayEntryPoint.entry.mobilePayParkingRequestComponent
    },
    private val pspParkingStartRequestComponent: PSPParkingStartRequestComponentProtocol,
    private val parkingTrackingProvider: ParkingTrackingProviderInterface,
    private val errorHandler: ErrorHandlerComponent,
    private val parkingAreasInvalidationComponent: ParkingAreasInvalidationComponentProtocol,
    private val parkingSessionsRefreshComponent: ParkingSessionsRefreshComponentInterface,
    private val cameraParkingStartRequestComponent: CameraParkingStartRequestComponent,
    private val parkingAreaFlowTypeProvider: ParkingAreaFlowTypeProvider,
) : Component(), ParkingStartComponentProtocol {
    // Runs one start attempt in three stages: it gathers locations and the flow type, dispatches
    // by authorization kind to a request component, then turns the outcome into a completion of
    // `response`. Each path that completes the promise returns straight after. A retry decision
    // instead recurses with the same arguments and leaves completion to the nested call.
    @Suppress("ComplexMethod", "LongMethod", "MagicNumber", "TooGenericExceptionThrown")
    private suspend fun startParkingRequest(
        response: Promise<ParkingTransaction, TransactionError, Void?>,
        product: ParkingProduct,
        paymentAuthorization: PaymentAuthorization
    ) {
        // The vehicle id is sent as `vehicleId` to the card and camera start requests; the
        // MobilePay request does not take it.
        val licencePlateNumber = product.vehicle.id
        // Seeded from the request error's own flag, then possibly overwritten by the error
        // handler's validation result before being stamped onto the returned TransactionError.
        var isHandled = false

        // Waits at most five seconds for the user's position; a missing result leaves it null, and
        // the request goes ahead with null user coordinates instead of failing. The flow type
        // lookup below has no timeout and falls back to Normal when it yields no value.
        val userLocation = userLocationComponent.location().waitForResult(timeoutSeconds = 5.0)
            ?.valueOrNull as UserLocationPoint?

        val parkingFlowType = parkingAreaFlowTypeProvider
            .parkingFlowType(areaID = product.id)
            .waitForResult()
            .valueOrNull ?: ParkingArea.PaymentFlowType.Normal

        // These three are assigned in each branch that reaches the result handling below; branches
        // that leave them unassigned return before that handling reads them.
        lateinit var paymentToken: String
        lateinit var paymentMethodID: String
        lateinit var paymentMethodType: PaymentMethodType
        // Set only in the MobilePay branch; later it both selects the MobilePay error mapping and
        // is passed to that mapping as errorText.
        var mobilePayParkingOrder: MobilePayParkingOrder? = null

        // The `when` is used as an expression: each surviving branch ends in a result whose error
        // or value is examined in the `let` below, while branches that complete the response
        // themselves return out of the method.
        when (paymentAuthorization) {
            is PaymentAuthorization.OKCard -> {
                paymentToken = paymentAuthorization.paymentToken
                paymentMethodID = paymentAuthorization.paymentMethodID
                paymentMethodType = paymentAuthorization.paymentMethodType
                // Automatic flow types go to the camera start request with the card marked OkCard
                // and the area id, without location, price or membership data. Other flow types
                // use the regular start request, which carries both locations, the price, free
                // minutes and the membership ID.
                if (!parkingFlowType.isAutomatic) {
                    val result = parkingStartRequestComponent.startParkingOKCard(
                        cardToken = paymentToken,
                        vehicleId = licencePlateNumber,
                        vehicleLocationLatitude = vehicleLocation?.latitude,
                        vehicleLocationLongitude = vehicleLocation?.longitude,
                        userLocationLatitude = userLocation?.latitude,
                        userLocationLongitude = userLocation?.longitude,
                        price = product.parkingProductPrice,
                        freeMinutesUsed = product.didUseFreeMinutes,
                        coopMembershipID = paymentAuthorization.coopMembershipID
                    )
                    // Suspends until the request finishes, so the branch yields a finished result
                    // rather than a pending promise.
                    result.waitForResult()
                } else {
                    // `toResult()` turns the camera component's response into a result that the
                    // shared handling below can inspect like the other branches.
                    cameraParkingStartRequestComponent.startParking(
                        cardType = CameraParkingCardType.OkCard,
                        cardToken = paymentToken,
                        vehicleId = licencePlateNumber,
                        parkingAreaId = product.id
                    ).toResult()
                }
            }

            is PaymentAuthorization.OKGiftCard -> {
                // Gift cards are rejected for parking with unsupportedPaymentMethod and error code
                // 0 before any request is sent.
                response.returnError(
                    TransactionError(
                        error = TransactionError.Error.parking(TransactionError.ParkingError.unsupportedPaymentMethod()),
                        errorCode = 0
                    )
                )
                return
            }

            is PaymentAuthorization.PaymentCard -> {
                paymentToken = paymentAuthorization.paymentToken
                paymentMethodID = paymentAuthorization.paymentMethodID
                paymentMethodType = paymentAuthorization.paymentMethodType
                val paymentCardType = paymentAuthorization.paymentCardType
                when {
                    parkingFlowType.isAutomatic -> {
                        // The card type is narrowed to the camera component's two card kinds:
                        // DanCard becomes Dankort, while MasterCard and Visa share PaymentCard.
                        cameraParkingStartRequestComponent.startParking(
                            cardType = when (paymentCardType) {
                                PaymentCardType.DanCard -> CameraParkingCardType.Dankort
                                PaymentCardType.MasterCard, PaymentCardType.Visa -> CameraParkingCardType.PaymentCard
                            },
                            cardToken = paymentToken,
                            vehicleId = licencePlateNumber,
                            parkingAreaId = product.id
                        ).toResult()
                    }

                    else -> {
                        // Both locations are read once here and passed unchanged to whichever card
                        // request runs.
                        val vehicleLatitude = vehicleLocation?.latitude
                        val vehicleLongitude = vehicleLocation?.longitude
                        val userLatitude = userLocation?.latitude
                        val userLongitude = userLocation?.longitude
                        // Non-automatic flows split by card network: DanCard uses the regular
                        // start request component, while MasterCard and Visa go through the PSP
                        // component with the same arguments.
                        when (paymentCardType) {
                            PaymentCardType.DanCard -> {
                                parkingStartRequestComponent.startParkingPaymentCard(
                                    cardToken = paymentToken,
                                    vehicleId = licencePlateNumber,
                                    vehicleLocationLatitude = vehicleLatitude,
                                    vehicleLocationLongitude = vehicleLongitude,
                                    userLocationLatitude = userLatitude,
                                    userLocationLongitude = userLongitude,
                                    price = product.parkingProductPrice,
                                    freeMinutesUsed = product.didUseFreeMinutes,
                                    coopMembershipId = paymentAuthorization.coopMembershipID
                                ).waitForResult()
                            }

                            PaymentCardType.MasterCard, PaymentCardType.Visa -> {
                                pspParkingStartRequestComponent.startParkingPaymentCard(
                                    cardToken = paymentToken,
                                    vehicleId = licencePlateNumber,
                                    vehicleLocationLatitude = vehicleLatitude,
                                    vehicleLocationLongitude = vehicleLongitude,
                                    userLocationLatitude = userLatitude,
                                    userLocationLongitude = userLongitude,
                                    price = product.parkingProductPrice,
                                    freeMinutesUsed = product.didUseFreeMinutes,
                                    coopMembershipId = paymentAuthorization.coopMembershipID
                                ).waitForResult()
                            }
                        }
                    }
                }
            }

            is PaymentAuthorization.MobilePay -> {
                // Camera parking has no MobilePay path, so this completes the response with
                // unsupportedPaymentMethod.
                if (parkingFlowType.isAutomatic) {
                    response.returnError(
                        TransactionError(
                            error = TransactionError.Error.parking(TransactionError.ParkingError.unsupportedPaymentMethod()),
                            errorCode = 0
                        )
                    )
                    return
                }
                // The order must be a MobilePayParkingOrder; any other order type throws here, as
                // do a missing transaction id or parking session below, and none of these
                // completes the response.
                mobilePayParkingOrder =
                    paymentAuthorization.orderAuthorisation.order() as? MobilePayParkingOrder
                        ?: throw Exception("orderAuthorisation.order() should be MobilePayParkingOrder")
                paymentToken = paymentAuthorization.paymentToken
                paymentMethodID = paymentAuthorization.paymentMethodID
                // Unlike the card branches, the method type is fixed here rather than read from
                // the authorization.
                paymentMethodType = PaymentMethodType.MobilePay()

                // Only authorised orders send a start request. Provisional orders complete at once
                // from the session the order already holds, and any other authorisation state
                // throws.
                when (paymentAuthorization.orderAuthorisation) {
                    is MobilePayOrderAuthorisation.authorised -> {
                        val transactionId = requireNotNull(
                            mobilePayParkingOrder.transactionId,
                            lazyMessage = { "order.transactionId should not be null" }
                        )
                        // The order's transaction id is passed as the charge handle.
                        mobilePayRequestComponent.value.startParkingMobilePay(
                            mobilePayToken = paymentAuthorization.paymentToken,
                            chargeHandle = transactionId
                        ).toResult()
                    }

                    is MobilePayOrderAuthorisation.provisional -> {
                        // provisional is considered as a success
                        val parkingSession = mobilePayParkingOrder.parkingSession
                            ?: throw RuntimeException("Parking Session should never be null")
                        // The provisional session is wrapped with the active status even though
                        // this attempt sent no start request.
                        val localParkingSession =
                            LocalParkingSession(parkingSession, ParkingSessionStatus.active.rawValue)
                        response.returnValue(
                            ParkingTransaction(
                                paymentToken = paymentToken,
                                paymentMethodID = paymentMethodID,
                                paymentMethodType = paymentMethodType,
                                parkingSession = localParkingSession
                            )
                        )
                        // Returning here skips the result handling, so no tracking or error
                        // handling runs for provisional orders.
                        return
                    }

                    else -> {
                        throw Exception("orderAuthorisation should not be deffered")
                    }
                }
            }
        }.let { result ->
            result.errorOrNull?.let { error ->
                error as ParkingRequestError
                // A non-null error is cast to ParkingRequestError, so an error of any other type
                // throws here.
                isHandled = error.isHandled

                val transactionError: TransactionError = when (error) {
                    is ParkingRequestError.definedError -> {
                        when (error.code) {
                            // For these four defined codes, area data is reloaded, the handler's
                            // reversed recovery is awaited, and the response fails with
                            // invalidParkingArea marked handled. This path skips tracking and the
                            // retry decision.
                            110530, 110531, 110533, 110541 -> {
                                parkingAreasInvalidationComponent.reloadParkingAreasDueToInvalidArea()
                                    .waitForResult()
                                errorHandler.recoverFromErrorReversed(error)
                                    .waitForResult()
                                // The `return` hands back the result of `returnError`, so the
                                // method ends as soon as the promise is completed here.
                                return TransactionError(
                                    error = TransactionError.Error.parking(
                                        TransactionError.ParkingError.invalidParkingArea()
                                    ),
                                    errorCode = error.code
                                ).apply { setHandled(true) }.let { transactionError ->
                                    response.returnError(transactionError)
                                }
                            }
                        }

                        // Codes accepted by isIgnorableErrorCode trigger a reload of parking
                        // sessions, and the response fails with requiresParkingSessionReload built
                        // through `error.replace`. Like the area codes, this bypasses tracking and
                        // the handler.
                        if (isIgnorableErrorCode(error.code)) {
                            parkingSessionsRefreshComponent.reloadParkingSessions().waitForResult()
                            response.returnError(
                                error.replace(
                                    TransactionError(
                                        error = TransactionError.Error.parking(TransactionError.ParkingError.requiresParkingSessionReload()),
                                        errorCode = error.code
                                    )
                                )
                            )
                            return
                        } else {
                            // Only the MobilePay path passes the order as errorText; both calls
                            // leave charger product details null.
                            if (mobilePayParkingOrder != null &&
                                paymentMethodType is PaymentMethodType.MobilePay
                            ) {
                                mapAuthorizationError(
                                    authorization = paymentAuthorization,
                                    errorCode = error.code,
                                    error = error,
                                    errorText = mobilePayParkingOrder,
                                    chargerProductDetails = null
                                )
                            } else {
                                mapAuthorizationError(
                                    authorization = paymentAuthorization,
                                    errorCode = error.code,
                                    error = error,
                                    chargerProductDetails = null
                                )
                            }
                        }
                    }

                    is ParkingRequestError.unknownError -> {
                        // Unknown errors are mapped through ErrorFactory with a null code.
                        ErrorFactory.fromCode(null)
                    }
                }

                // track error
                parkingTrackingProvider.trackParkingStartError(
                    paymentMethodType,
                    transactionError
                )

                // set isHandled
                if (!isHandled) {
                    // The tracking call above runs on every attempt, including ones that end in a
                    // retry, so a retried start can be tracked more than once. The handler is
                    // consulted only for errors not already handled whose mapped kind is timeout
                    // or definedError; other kinds go straight to completion with the current
                    // flag.
                    when (transactionError.error) {
                        is TransactionError.Error.timeout,
                        is TransactionError.Error.definedError -> {
                            val validationState = errorHandler.recoverFromError(error)
                                .waitForResult()
                                .valueOrNull as ValidationState?
                            if (validationState != null) {
                                // A non-null validation state replaces the flag with its validity.
                                // If the state is a HandledErrorDecision carrying a RetryEvent,
                                // the whole attempt is rerun with the same product and
                                // authorization.
                                isHandled = validationState.isValid()
                                if (validationState is HandledErrorDecision) {
                                    when (validationState.decision) {
                                        is RetryEvent -> {
                                            // The retry repeats the location lookup, the flow type
                                            // lookup and the request itself. Each retry decision
                                            // adds another nested attempt, bounded only by how
                                            // often the handler returns RetryEvent.
                                            startParkingRequest(
                                                response,
                                                product,
                                                paymentAuthorization
                                            )
                                            // Returns without touching `response`, since the
                                            // nested attempt completes it.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }

                // The final error carries the handled flag and the original error message when it
                // completes the response.
                transactionError.setHandled(isHandled)
                transactionError.errorMessage = error.errorMessage
                response.returnError(transactionError)
                return
            }
            // On success the value is cast to ParkingStartResponse and its session response is
            // mapped. An IllegalArgumentException from the mapper becomes an InvalidParkingSession
            // error with the exception message and code 0.
            result.valueOrNull?.let { parkingStartResponse ->
                val parkingSession = try {
                    ParkingSessionMapper.toParkingSession((parkingStartResponse as ParkingStartResponse).parkingSessionResponse)
                } catch (e: IllegalArgumentException) {
                    response.returnError(
                        TransactionError(
                            error = TransactionError.Error.parking(
                                TransactionError.ParkingError.InvalidParkingSession(e.message)
                            ),
                            errorCode = 0
                        )
                    )
                    return
                }
                // As in the provisional case, the new session is stored with the active status raw
                // value, alongside the payment details captured in the branch.
                val localParkingSession =
                    LocalParkingSession(parkingSession, ParkingSessionStatus.active.rawValue)
                response.returnValue(
                    ParkingTransaction(
                        paymentToken = paymentToken,
                        paymentMethodID = paymentMethodID,
                        paymentMethodType = paymentMethodType,
                        parkingSession = localParkingSession
                    )
                )
            } ?: run {
                // A result with neither an error nor a value completes the response with the
                // generic error built from a null code.
                response.returnError(ErrorFactory.fromCode(null))
            }
        }
    }

    // Returns the promise immediately; the request runs inside `async`, so callers see the outcome
    // only through the promise.
    override fun start(
        product: ParkingProduct,
        paymentAuthorization: PaymentAuthorization
    ): Promise<ParkingTransaction, TransactionError, Void?> {
        val response = Promise<ParkingTransaction, TransactionError, Void?>()
        async {
            startParkingRequest(response, product, paymentAuthorization)
        }
        return response
    }
}

/*
 * Starts an EV charging session for one charger product with a given payment authorization, and
 * settles a caller's Promise with either an EVChargingTransaction, a TransactionError or a cancel.
 * The public startCharging returns the Promise at once and runs the flow in async, where the
 * authorization subtype picks the flow. Card flows call requestComponent.initiate and then
 * finalize under a fresh charging token. A deferred MobilePay authorization only initiates and
 * builds an order, while an authorised one finalizes with that order's token. Every request error
 * goes through handleError, which maps and tracks it, may consult the error handler and may
 * restart the whole flow.
 */
package torsaria.flowcomponents.ev.start

import app.bindings.AppContext

import definitions.ErrorFactory
import definitions.TransactionError
import definitions.evPriceErrorToTransactionError
import definitions.mapAuthorizationError

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.R

import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import app.errors.ValidationState

import java.util.UUID

import app.logging2.Logger2 as Logger

import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol
import torsaria.flowcomponents.ev.requests.EVChargingInitiated
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestError
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol
import torsaria.flowcomponents.mobilepay.order.MobilePayEVChargingOrder
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderAuthorisation
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Coordinates the start request component, tracking, the MobilePay order component and the error
 * handler. errorHandler is typed Marker but is cast to ErrorHandlerComponent at each use, so any
 * other implementation throws ClassCastException on those paths.
 */
internal class EVChargingStartComponent(
    private var product: EVChargingProduct,
    private val requestComponent: EVChargingStartRequestComponentProtocol,
    private val errorHandler: Marker,
    private val trackingProvider: EVChargingTrackingProtocol,
    private val mobilePayOrderComponent: MobilePayOrderComponentProtocol
) :
    Component(), EVChargingStartComponentProtocol {

    // API error codes after which a MobilePay authorization is retried as a deferred one
    private val errorCodesToHandleAsDeferredPaymentAuthorization = listOf(200172, 200156)

    /**
     * Read once at construction and sent as chargingSource on every initiate call, whereas
     * handleFinalizeSuccess reads product.source again when building the transaction.
     */
    private val chargingSource: EVSource = product.source

    /**
     * Each flow calls this once per attempt, so a retry started from handleError runs under a new
     * token rather than the failed one.
     */
    private fun generateChargingToken() = UUID.randomUUID().toString().lowercase()

    /**
     * Turns a request error into a TransactionError, reports it to tracking and settles response.
     * The only exception is a RetryEvent decision from the error handler, where it restarts
     * startCharging with the same response, so that later attempt settles the Promise instead.
     */
    private suspend fun handleError(
        error: EVChargingStartRequestError,
        authorization: PaymentAuthorization,
        response: Promise<Any, Throwable, Any?>
    ) {
        // Held in a var because some API codes swap a MobilePay authorization to deferred. The
        // swapped value is then used for mapping, tracking and any retry.
        var paymentAuthorization = authorization
        // Taken from the request error before any mapping. When set, the error skips every
        // recovery step and is returned right after tracking.
        val alreadyHandledError = error.isHandled

        val torsaRiaError: TransactionError = when (error) {
            is EVChargingStartRequestError.definedAPIError -> {
                // For example, a definedAPIError with code 200172 and a MobilePay authorization
                // becomes a deferred copy, so a retry takes the initiate branch of
                // startChargingMobilePay. OKCard and PaymentCard authorizations are left as they
                // are.
                if (error.code in errorCodesToHandleAsDeferredPaymentAuthorization) {
                    val paymentAuthorizationMobilePay =
                        paymentAuthorization as? PaymentAuthorization.MobilePay
                    if (paymentAuthorizationMobilePay != null) {
                        paymentAuthorization =
                            paymentAuthorizationMobilePay.copy(orderAuthorisation = MobilePayOrderAuthorisation.deferred)
                    }
                }
                // The mapping sees the possibly swapped authorization, so the deferred swap can
                // change which error is produced for the same code.
                mapAuthorizationError(
                    authorization = paymentAuthorization,
                    errorCode = error.code,
                    error = error,
                    chargerProductDetails = product
                ).apply {
                    // The server's message replaces whatever message the mapping set.
                    errorMessage = error.errorMessage
                }
            }

            is EVChargingStartRequestError.priceError -> evPriceErrorToTransactionError(error)
                .apply {
                    this@apply.errorMessage = error.errorMessage
                    // A price error without a code is stored with code 0.
                    this@apply.code = error.code ?: 0
                }

            is EVChargingStartRequestError.undefined,
            is EVChargingStartRequestError.decodingError,
            is EVChargingStartRequestError.malformedResponseBody,
            is EVChargingStartRequestError.reservationRequired -> ErrorFactory.fromCode(error.code)
        }
        Logger.log("[handleError] Handling error: $torsaRiaError)")

        // Tracking happens for every error, handled or not, and reports the payment method type of
        // the possibly swapped authorization.
        trackingProvider.trackChargeStartError(
            paymentMethodType = paymentAuthorization.paymentMethodType,
            error = torsaRiaError
        )

        // replace(error) is applied before every returnError in this method, so each outgoing
        // TransactionError is tied back to the request error it came from.
        if (alreadyHandledError) {
            torsaRiaError.replace(error)
            response.returnError(torsaRiaError)
            return
        }


        // Recovery depends on the category of the mapped error, not on the request error subtype.
        when (val transactionError = torsaRiaError.error) {
            is TransactionError.Error.evCharging -> {
                // Only price errors are passed to recoverFromErrorReversed. Its result is not
                // awaited, and the error is still returned to the caller either way.
                when (transactionError.error) {
                    is TransactionError.EVChargingError.priceError -> {
                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error)
                    }

                    else -> Unit
                }

                torsaRiaError.replace(error)
                response.returnError(torsaRiaError)
            }

            is TransactionError.Error.definedError, is TransactionError.Error.unknownError, is TransactionError.Error.timeout -> {
                // Suspends until the error handler decides. An empty result falls through to
                // returning the error.
                val validation =
                    (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult().valueOrNull
                if (validation != null) {
                    val isHandled = (validation as ValidationState).isValid
                    // Start over when the error handler decided to retry
                    if (validation is HandledErrorDecision && validation.decision is RetryEvent) {
                        // Restarts with the same response and the possibly deferred authorization,
                        // then returns without settling response here. A retry after code 200156
                        // with MobilePay therefore goes through the deferred initiate path.
                        startCharging(paymentAuthorization, response)
                        return
                    }
                }

                torsaRiaError.replace(error)
                response.returnError(torsaRiaError)
            }

            else -> {
                torsaRiaError.replace(error)
                response.returnError(torsaRiaError)
            }
        }

    }

    /**
     * Builds the transaction from the product's identifiers. statusToken fills both the second and
     * the third constructor arguments, so the charging token serves in both places.
     */
    private fun handleFinalizeSuccess(
        statusToken: String,
        product: EVChargingProduct,
        paymentToken: String,
        paymentMethodId: String,
        paymentMethodType: PaymentMethodType,
        response: Promise<Any, Throwable, Any?>
    ) {
        val chargingStationId = product.chargingStationId
        val chargerId = product.chargerId
        val connector = product.connector
        val priceId = product.priceId
        val priceVersion = product.priceVersion
        val source = product.source

        response.returnValue(
            EVChargingTransaction(
                source,
                statusToken,
                statusToken,
                chargingStationId,
                chargerId,
                priceId,
                priceVersion,
                connector,
                paymentToken,
                paymentMethodId,
                paymentMethodType
            )
        )
    }

    private suspend fun startChargingMobilePay(
        authorization: PaymentAuthorization.MobilePay,
        response: Promise<Any, Throwable, Any?>
    ) {
        // The destructuring is positional, so these names follow the component order of
        // PaymentAuthorization.MobilePay, whatever the fields are called.
        val (paymentToken, paymentMethodId, orderAuthorisation, appRedirectUrl, coopMembershipId, sponsorClubId) = authorization
        val chargingToken = generateChargingToken()

        // The orderAuthorisation decides whether this call creates a MobilePay order or finalizes
        // one that already exists.
        when (orderAuthorisation) {
            MobilePayOrderAuthorisation.deferred -> {

                // Only this MobilePay initiate passes a redirect URI. Vehicle and odometer are
                // always null for MobilePay.
                val initiateResult = requestComponent.initiate(
                    evseId = product.chargerId.value,
                    chargingToken = chargingToken,
                    cardToken = paymentToken,
                    paymentProvider = authorization.paymentMethodType.toDTO(),
                    chargingSource = chargingSource,
                    priceVersion = product.priceVersion,
                    priceId = product.priceId,
                    redirectUri = appRedirectUrl,
                    vehicle = null,
                    odometer = null,
                    coopMembershipId = coopMembershipId,
                    sponsorClubId = sponsorClubId
                ).waitForResult()

                // Only Result.Error is matched separately, so a cancelled result also reaches the
                // else branch, where a missing value ends as initiateFailed.
                when (initiateResult) {
                    is Result.Error -> {
                        Logger.log("[startChargingMobilePay] initiate request failed")
                        handleError(initiateResult.error as EVChargingStartRequestError, authorization, response)
                    }

                    else -> {
                        // A success without an EVChargingInitiated value cannot go on, so it
                        // returns initiateFailed with code 0 and isHandled false.
                        val evChargingInitiated = initiateResult.valueOrNull as EVChargingInitiated?

                        if (evChargingInitiated == null) {
                            val initiateFailedError = TransactionError(
                                TransactionError.Error.evCharging(TransactionError.EVChargingError.initiateFailed),
                                0
                            )
                            initiateFailedError.isHandled = false
                            response.returnError(initiateFailedError)
                            return
                        }

                        Logger.log("[startChargingMobilePay] initiate request succeeded")

                        val mobilePayRedirectURL = evChargingInitiated.mobilePayRedirectURL
                        val sessionId = evChargingInitiated.sessionId

                        // Building the order needs both the redirect URL and the session id.
                        // Missing either one gives the same initiateFailed error.
                        if (mobilePayRedirectURL == null || sessionId == null) {
                            val initiateFailedError = TransactionError(
                                TransactionError.Error.evCharging(TransactionError.EVChargingError.initiateFailed),
                                0
                            )
                            initiateFailedError.isHandled = false
                            response.returnError(initiateFailedError)
                            return
                        }

                        // An empty order result throws IllegalStateException inside the async
                        // block instead of settling response.
                        val mobilePayOrder =
                            mobilePayOrderComponent.preconfiguredOrder(
                                product = product,
                                chargingToken = chargingToken,
                                mobilePayRedirectURL = mobilePayRedirectURL.toString(),
                                sessionId = sessionId
                            ).waitForResult().valueOrNull
                                ?: throw IllegalStateException("mobilePayOrderComponent.preconfiguredOrder() must not fail")

                        // This path never returns a value. It always returns code 9999 carrying
                        // the order, and the authorised branch below finalizes with such an
                        // order's charging token.
                        val reservationRequiredError = TransactionError(
                            TransactionError.Error.paymentAuthorization(
                                TransactionError.PaymentAuthorizationError.mobilePay(
                                    TransactionError.MobilePayError.reservationRequired(mobilePayOrder)
                                )
                            ),
                            9999
                        )
                        reservationRequiredError.isHandled = false
                        response.returnError(reservationRequiredError)
                    }
                }
            }

            is MobilePayOrderAuthorisation.provisional -> {
                // EV charging cannot be "provisional" when using MobilePay
                throw IllegalStateException("MobilePayOrderAuthorisation can never be provisional for EV charging")
            }

            is MobilePayOrderAuthorisation.authorised -> {
                // Finalize uses the token stored in the order, not the one generated above, so the
                // session started by the earlier initiate is the one finalized.
                val mobilePayEVChargingOrder =
                    orderAuthorisation.order as? MobilePayEVChargingOrder
                        ?: throw IllegalStateException("MobilePayOrder must be MobilePayEVChargingOrder in EV flow and have a transactionId at this point")
                // No PIN or card token is sent, since the MobilePay order already carries the
                // authorization.
                val finalizeResult = requestComponent.finalize(
                    chargingToken = mobilePayEVChargingOrder.chargingToken,
                    pinCode = null,
                    cardToken = null
                ).waitForResult()
                when (finalizeResult) {
                    is Result.Error -> {
                        Logger.log("[startChargingMobilePay] finalize request failed")
                        handleError(finalizeResult.error as EVChargingStartRequestError, authorization, response)
                    }

                    Result.Cancelled -> {
                        response.cancel()
                    }

                    is Result.Success -> {
                        Logger.log("[startChargingMobilePay] /finalize request succeeded")
                        handleFinalizeSuccess(
                            mobilePayEVChargingOrder.chargingToken,
                            product,
                            paymentToken,
                            paymentMethodId,
                            PaymentMethodType.MobilePay(),
                            response
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs initiate and then finalize under one charging token. Finalize runs only when initiate
     * neither failed nor was cancelled.
     */
    private suspend fun startChargingOKCard(
        authorization: PaymentAuthorization.OKCard,
        response: Promise<Any, Throwable, Any?>
    ) {
        // The fourth component is ignored, and the rest fill the initiate and transaction fields
        // by position.
        val (
            paymentToken,
            paymentMethodId,
            okCardType,
            _,
            odometer,
            vehicle,
            coopMembershipId,
            cmSponsorClubId
        ) = authorization
        val chargingToken = generateChargingToken()

        // This is the only flow that sends the vehicle and odometer from the authorization.
        val initiateResult =
            requestComponent.initiate(
                cardToken = authorization.paymentToken,
                odometer = odometer,
                vehicle = vehicle,
                coopMembershipId = coopMembershipId,
                sponsorClubId = cmSponsorClubId,
                evseId = product.chargerId.value,
                chargingToken = chargingToken,
                paymentProvider = authorization.paymentMethodType.toDTO(),
                chargingSource = chargingSource,
                priceVersion = product.priceVersion,
                priceId = product.priceId,
                redirectUri = null
            ).waitForResult()

        when (initiateResult) {
            is Result.Error -> {
                handleError(initiateResult.error as EVChargingStartRequestError, authorization, response)
            }

            Result.Cancelled -> response.cancel()

            else -> {
                Logger.log("[startChargingOKCard] initiate request succeeded")
                // Finalize reuses the token from initiate. Sending a different one would not match
                // the session created above.
                val finalizeResult = requestComponent.finalize(
                    chargingToken = chargingToken,
                    pinCode = null,
                    cardToken = null
                ).waitForResult()
                when (finalizeResult) {
                    is Result.Error -> {
                        Logger.log("[startChargingOKCard] finalize request failed")
                        handleError(finalizeResult.error as EVChargingStartRequestError, authorization, response)
                    }

                    Result.Cancelled -> response.cancel()

                    is Result.Success -> {
                        Logger.log("[startChargingOKCard] finalize request succeeded")
                        handleFinalizeSuccess(
                            statusToken = chargingToken,
                            product = product,
                            paymentToken = paymentToken,
                            paymentMethodId = paymentMethodId,
                            paymentMethodType = PaymentMethodType.OKCard(okCardType),
                            response = response
                        )
                    }
                }

            }
        }
    }

    /**
     * Makes no request. It builds an unsupportedPaymentMethod error with a localized message,
     * passes it to the error handler without waiting and returns it at once.
     */
    private fun startChargingOKGiftCard(response: Promise<Any, Throwable, Any?>) {
        val error = TransactionError(
            TransactionError.Error.evCharging(TransactionError.EVChargingError.unsupportedPaymentMethod),
            0
        )
        error.isHandled = false
        error.errorMessage =
            AppContext.get().getString(R.string.payment_method_not_supported_for_roaming_use_ok_card)

        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(
            HandleableException(
                error
            )
        )
        response.returnError(error)
    }

    /**
     * The card token depends on the card type, and the same token goes to initiate, to finalize
     * and into the resulting transaction.
     */
    private suspend fun startChargingPaymentCard(
        authorization: PaymentAuthorization.PaymentCard,
        response: Promise<Any, Throwable, Any?>
    ) {

        // The first and third components are skipped. The token is chosen below from paymentToken
        // or pspPaymentToken.
        val (
            _,
            paymentMethodId,
            _,
            pinCodeHash,
            coopMembershipId,
            cmSponsorClubId,
            pspPaymentToken
        ) = authorization
        val paymentMethodKit = authorization.paymentMethodType.toDTO()
        val chargingToken = generateChargingToken()

        // DanCard uses the authorization's payment token. MasterCard and Visa use pspPaymentToken,
        // which may be null.
        val paymentCardPaymentAuthorizationKit = when (authorization.paymentCardType) {
            is PaymentCardType.DanCard -> authorization.paymentToken

            is PaymentCardType.MasterCard,
            is PaymentCardType.Visa -> {
                pspPaymentToken
            }
        }

        // A missing token ends the flow before any request. The error skips handleError, tracking
        // and the isHandled assignment.
        if (paymentCardPaymentAuthorizationKit == null) {
            response.returnError(
                TransactionError(
                    TransactionError.Error.evCharging(TransactionError.EVChargingError.unsupportedPaymentMethod),
                    0
                )
            )
            return
        }

        val initiateResult = requestComponent.initiate(
            cardToken = paymentCardPaymentAuthorizationKit,
            paymentProvider = paymentMethodKit,
            coopMembershipId = coopMembershipId,
            sponsorClubId = cmSponsorClubId,
            evseId = product.chargerId.value,
            chargingToken = chargingToken,
            chargingSource = chargingSource,
            priceVersion = product.priceVersion,
            priceId = product.priceId,
            redirectUri = null,
            vehicle = null,
            odometer = null
        ).waitForResult()

        // Every initiate error goes through handleError and returns here.
        initiateResult.errorOrNull?.let {
            Logger.log("/initiate request failed $paymentMethodKit")
            handleError(it as EVChargingStartRequestError, authorization, response)
            return
        }

        // By this point an error has already returned, so only cancel stops the flow here. Success
        // simply goes on to finalize.
        when (initiateResult) {
            is Result.Success -> initiateResult.valueOrNull

            is Result.Error -> {
                val initiateFailedError = TransactionError(
                    TransactionError.Error.evCharging(TransactionError.EVChargingError.initiateFailed),
                    0
                )
                initiateFailedError.isHandled = false
                response.returnError(initiateFailedError)
                return
            }

            Result.Cancelled -> {
                response.cancel()
                return
            }
        }

        Logger.log("/initiate request succeeded $paymentMethodKit")
        // Only this flow sends a PIN hash and a card token on finalize.
        val finalizeResult = requestComponent.finalize(
            chargingToken = chargingToken,
            pinCode = pinCodeHash,
            cardToken = paymentCardPaymentAuthorizationKit
        ).waitForResult()

        when (finalizeResult) {
            is Result.Error -> {
                Logger.log("/finalize request failed $paymentMethodKit")
                handleError(finalizeResult.error as EVChargingStartRequestError, authorization, response)
            }

            Result.Cancelled -> response.cancel()

            is Result.Success -> {
                Logger.log("/finalize request succeeded $paymentMethodKit")
                // The transaction's payment token is the token chosen by card type, not
                // necessarily authorization.paymentToken.
                handleFinalizeSuccess(
                    statusToken = chargingToken,
                    product = product,
                    paymentToken = paymentCardPaymentAuthorizationKit,
                    paymentMethodId = paymentMethodId,
                    paymentMethodType = PaymentMethodType.PaymentCard(authorization.paymentCardType),
                    response = response
                )
            }
        }
    }

    /**
     * Returns the Promise before any request runs. The result arrives when the async flow settles
     * it.
     */
    override fun startCharging(paymentAuthorization: PaymentAuthorization): Promise<Any, Throwable, Any?> {
        val response = Promise<Any, Throwable, Any?>()

        async {
            startCharging(paymentAuthorization, response)
        }

        return response
    }

    /**
     * Chooses the flow from the authorization subtype. handleError also calls this directly to
     * retry with the same Promise.
     */
    private suspend fun startCharging(
        authorization: PaymentAuthorization,
        response: Promise<Any, Throwable, Any?>
    ) {
        when (authorization) {
            is PaymentAuthorization.OKCard -> startChargingOKCard(authorization, response)
            is PaymentAuthorization.MobilePay -> startChargingMobilePay(authorization, response)
            is PaymentAuthorization.PaymentCard -> startChargingPaymentCard(
                authorization,
                response
            )

            is PaymentAuthorization.OKGiftCard -> startChargingOKGiftCard(response)
        }
    }

}

/*
 * Starts an EV charging session by choosing a request sequence from the kind of payment
 * authorization it is given. The OKCard and payment card flows make a fresh lowercase UUID
 * charging token, call initiate and then finalize on the request component with it, and turn a
 * successful finalize into an EVChargingTransaction. MobilePay takes two passes: a deferred
 * authorisation runs initiate, builds a preconfigured order and returns it inside an error, while
 * an authorised one finalizes with the charging token stored in that order. Gift cards are refused
 * without any request. Every request error is converted in one place, which can also mark some
 * MobilePay authorizations as deferred.
 */
package torsaria.flowcomponents.ev2.start

import app.bindings.AppContext
import definitions.ErrorFactory
import definitions.TransactionError
import definitions.evPriceErrorToTransactionError
import definitions.mapAuthorizationError
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import java.util.UUID
import app.logging2.Logger2.AutoStartLogger
import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol
import torsaria.flowcomponents.ev.requests.EVChargingInitiated
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestError
import torsaria.flowcomponents.mobilepay.order.MobilePayEVChargingOrder
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderAuthorisation
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Holds no mutable state of its own, so calls do not depend on each other; all remote work goes
 * through the two injected components, and each call waits for their results before going on.
 */
class ChargingStartComponentImpl(
    private val requestComponent: EVChargingStartRequestComponentProtocol,
    private val mobilePayOrderComponent: MobilePayOrderComponentProtocol
) : ChargingStartComponent {

    /**
     * API error codes that cause a MobilePay authorization to be copied as deferred before the
     * error is mapped; only membership is checked, so order and duplicates make no difference.
     */
    private val errorCodesToHandleAsDeferredPaymentAuthorization = listOf(
        200172,
        200156
    )

    /** a [UUID] `String` in lowercase */
    private fun generateChargingToken(): String =
        UUID.randomUUID().toString().lowercase()

    /**
     * Always succeeds, and the one charging token fills both statusToken and chargingToken; the
     * charger, price, connector and source fields come straight from the product.
     */
    private fun handleFinalizeSuccess(
        token: String,
        product: EVChargingProduct,
        paymentToken: String,
        pspPaymentMethodID: String,
        paymentMethodType: PaymentMethodType
    ): Result<EVChargingTransaction, TransactionError> {

        val transaction = EVChargingTransaction(
            statusToken = token,
            chargingToken = token,
            chargingStationId = product.chargingStationId,
            chargerId = product.chargerId,
            priceId = product.priceId,
            priceVersion = product.priceVersion,
            connector = product.connector,
            paymentToken = paymentToken,
            paymentMethodID = pspPaymentMethodID,
            paymentMethodType = paymentMethodType,
            source = product.source
        )

        return Result.success(transaction)
    }

    /**
     * Converts a request error into a failed Result, choosing the mapping by error kind; whatever
     * the branch yields is then passed through replace with the original error before it is
     * wrapped. For example, a definedAPIError with code 200172 on an authorised MobilePay
     * authorization is mapped against a deferred copy, while the same code on an OKCard
     * authorization keeps the authorization unchanged.
     */
    private fun makeTransactionError(
        product: EVChargingProduct,
        originalError: EVChargingStartRequestError,
        authorization: PaymentAuthorization
    ): Result<EVChargingTransaction, TransactionError> {

        val transactionError: TransactionError = when (originalError) {
            is EVChargingStartRequestError.definedAPIError -> {
                // make the payment authorization *deferred* in case of recoverable errors
                val recoverableAuthorizationError =
                    errorCodesToHandleAsDeferredPaymentAuthorization.contains(originalError.code)

                // Both conditions must hold: a recoverable code on a non-MobilePay authorization,
                // or any other code on MobilePay, leaves the authorization as it was.
                val updatedAuthorization = when (authorization is PaymentAuthorization.MobilePay && recoverableAuthorizationError) {
                    true -> authorization.copy(
                        orderAuthorisation = MobilePayOrderAuthorisation.deferred
                    )
                    false -> authorization
                }

                mapAuthorizationError(
                    authorization = updatedAuthorization,
                    errorCode = originalError.code,
                    error = originalError,
                    chargerProductDetails = product
                ).also {
                    // The mapped error takes the API's message in place of whatever
                    // mapAuthorizationError set.
                    it.errorMessage = originalError.errorMessage
                }
            }

            is EVChargingStartRequestError.malformedResponseBody,
            is EVChargingStartRequestError.decodingError,
            is EVChargingStartRequestError.reservationRequired,
            is EVChargingStartRequestError.undefined -> {
                // These four error kinds carry no authorization-specific meaning, so only their
                // code decides the resulting error.
                ErrorFactory.fromCode(originalError.code)
            }

            is EVChargingStartRequestError.priceError -> {
                evPriceErrorToTransactionError(originalError).also {
                    it.errorMessage = originalError.errorMessage

                    val errorCode = originalError.code
                    // A price error may have no code; it is then recorded as 0.
                    it.code = errorCode ?: 0
                }
            }
        }.also { it.replace(originalError) }

        return Result.error(transactionError)
    }

    /**
     * The branch is chosen by the authorization's order authorisation state: deferred starts a new
     * session and ends in an error carrying the order, authorised finalizes, and provisional is
     * rejected.
     */
    private suspend fun startChargingMobilePay(
        product: EVChargingProduct,
        authorization: PaymentAuthorization.MobilePay
    ): Result<EVChargingTransaction, TransactionError> {

        val paymentAuthToken = authorization.paymentToken
        val pspPaymentMethodID = authorization.paymentMethodID
        val orderAuthorisation = authorization.orderAuthorisation
        val appRedirectUrl = authorization.appRedirectUrl
        val coopMembershipId = authorization.coopMembershipID
        val sponsorClubId = authorization.sponsorClubID

        // Only the deferred branch uses this token; the authorised branch finalizes with the token
        // saved in the order.
        val chargingToken = generateChargingToken()

        when (orderAuthorisation) {
            MobilePayOrderAuthorisation.deferred -> {

                // The redirect URL is sent only in this flow, and vehicle and odometer are always
                // null for MobilePay.
                val initiateResult = requestComponent.initiate(
                    evseId = product.chargerId.value,
                    chargingToken = chargingToken,
                    cardToken = paymentAuthToken,
                    paymentProvider = authorization.paymentMethodType.toDTO(),
                    chargingSource = product.source,
                    priceVersion = product.priceVersion,
                    priceId = product.priceId,
                    redirectUri = appRedirectUrl,
                    vehicle = null,
                    odometer = null,
                    coopMembershipId = coopMembershipId,
                    sponsorClubId = sponsorClubId
                ).waitForResult()

                // Unlike the card flows, a Cancelled initiate result is not checked here and is
                // handled only by the value checks below.
                if (initiateResult is Result.Error) {
                    AutoStartLogger.default("[startChargingMobilePay] initiate request failed")
                    return makeTransactionError(product, initiateResult.error as EVChargingStartRequestError, authorization)
                }

                // An initiate result that carries no value ends here with initiateFailed, marked
                // as not handled.
                val initiated = initiateResult.valueOrNull as EVChargingInitiated?
                    ?: return Result.error(TransactionError(
                        TransactionError.Error.evCharging(TransactionError.EVChargingError.initiateFailed),
                        0
                    ).also { it.isHandled = false })

                AutoStartLogger.default("[startChargingMobilePay] initiate request succeeded")

                // Both the MobilePay redirect URL and the session ID are required for the order;
                // if either is missing, the same unhandled initiateFailed error is returned.
                val orderURL = initiated.mobilePayRedirectURL
                    ?: return Result.error(TransactionError(
                        TransactionError.Error.evCharging(TransactionError.EVChargingError.initiateFailed),
                        0
                    ).also { it.isHandled = false })

                val orderSessionID = initiated.sessionId
                    ?: return Result.error(TransactionError(
                        TransactionError.Error.evCharging(TransactionError.EVChargingError.initiateFailed),
                        0
                    ).also { it.isHandled = false })

                val preconfiguredOrderResult = mobilePayOrderComponent.preconfiguredOrder(
                    product = product,
                    chargingToken = chargingToken,
                    mobilePayRedirectURL = orderURL.toString(),
                    sessionId = orderSessionID
                ).waitForResult()

                // A missing order value is treated as a broken contract and throws
                // IllegalStateException instead of returning an error.
                val preconfiguredOrder = preconfiguredOrderResult.valueOrNull
                    ?: error("mobilePayOrderComponent.preconfiguredOrder() must not fail")

                // The deferred path always ends in this error, never in a transaction: the
                // preconfigured order travels inside a reservationRequired MobilePay error with
                // code 9999, marked as not handled.
                return Result.error(TransactionError(
                    TransactionError.Error.paymentAuthorization(
                        TransactionError.PaymentAuthorizationError.mobilePay(
                            TransactionError.MobilePayError.reservationRequired(preconfiguredOrder)
                        )
                    ),
                    9999
                ).also { it.isHandled = false })
            }

            is MobilePayOrderAuthorisation.authorised -> {
                // A safe cast, so an order of any other type becomes null and the next line throws
                // IllegalStateException.
                val evCharging = orderAuthorisation.order as? MobilePayEVChargingOrder

                evCharging ?: error("MobilePayOrder must be MobilePayEVChargingOrder in EV flow and have a transactionId at this point")

                val transactionId = evCharging.transactiondId
                // Finalize needs neither a pin code nor a card token for MobilePay; the order's
                // charging token identifies the session started by the earlier initiate.
                val finalizeRequest = requestComponent.finalize(
                    chargingToken = evCharging.chargingToken,
                    pinCode = null,
                    cardToken = null
                ).waitForResult()

                if (finalizeRequest is Result.Success) {
                    AutoStartLogger.default("[startChargingMobilePay] /finalize request succeeded")

                    // The transaction records the order's charging token and a plain MobilePay
                    // method type, with the payment token and method ID taken from the
                    // authorization.
                    return handleFinalizeSuccess(
                        token = evCharging.chargingToken,
                        product = product,
                        paymentToken = paymentAuthToken,
                        pspPaymentMethodID = pspPaymentMethodID,
                        paymentMethodType = PaymentMethodType.MobilePay(),
                    )
                } else if (finalizeRequest is Result.Error) {
                    AutoStartLogger.default("[startChargingMobilePay] finalize request failed")

                    return makeTransactionError(
                        product = product,
                        originalError = finalizeRequest.error as EVChargingStartRequestError,
                        authorization = authorization
                    )
                } else if (finalizeRequest is Result.Cancelled) {
                    return Result.cancelled()
                } else {
                    // Reached only if Result has a variant other than Success, Error and
                    // Cancelled.
                    throw NoWhenBranchMatchedException()
                }
            }

            is MobilePayOrderAuthorisation.provisional -> {
                // Thrown as an exception, so the caller gets no Result at all for this state.
                throw IllegalArgumentException("MobilePayOrderAuthorisation can never be provisional for EV charging")
            }
        }
    }

    /**
     * Unlike the other flows, this one sends the vehicle and odometer from the authorization with
     * initiate; no redirect URL is sent.
     */
    private suspend fun startChargingOKCard(
        product: EVChargingProduct,
        authorization: PaymentAuthorization.OKCard
    ): Result<EVChargingTransaction, TransactionError> {

        val paymentAuthToken = authorization.paymentToken
        val pspPaymentMethodID = authorization.paymentMethodID
        val paymentCardType = authorization.okCardType
        val odometer = authorization.odometer
        val vehicle = authorization.vehicle
        val coopMembershipId = authorization.coopMembershipID
        val sponsorClubId = authorization.sponsorClubID

        val chargingToken = generateChargingToken()

        val initiateResult = requestComponent.initiate(
            evseId = product.chargerId.value,
            chargingToken = chargingToken,
            cardToken = authorization.paymentToken,
            paymentProvider = authorization.paymentMethodType.toDTO(),
            chargingSource = product.source,
            priceVersion = product.priceVersion,
            priceId = product.priceId,
            redirectUri = null,
            odometer = odometer,
            vehicle = vehicle,
            coopMembershipId = coopMembershipId,
            sponsorClubId = sponsorClubId
        ).waitForResult()

        // Result.Error and Result.Cancelled stop here. Any other result goes on to finalize.
        if (initiateResult is Result.Error) {
            // The error is cast to EVChargingStartRequestError; an error of any other type would
            // throw ClassCastException.
            return makeTransactionError(product, initiateResult.error as EVChargingStartRequestError, authorization)
        } else if (initiateResult is Result.Cancelled) {
            return Result.cancelled()
        } else {
            AutoStartLogger.default("[startChargingOKCard] initiate request succeeded")
        }


        // Finalize reuses the token generated before initiate, so both requests refer to the same
        // session; no pin code or card token is sent.
        val finalizeRequest = requestComponent.finalize(
            chargingToken = chargingToken,
            pinCode = null,
            cardToken = null
        ).waitForResult()

        if (finalizeRequest is Result.Success) {
            AutoStartLogger.default("[startChargingOKCard] finalize request succeeded")

            // The OKCard card type from the authorization is stored in the transaction's method
            // type.
            return handleFinalizeSuccess(
                token = chargingToken,
                product = product,
                paymentToken = paymentAuthToken,
                pspPaymentMethodID = pspPaymentMethodID,
                paymentMethodType = PaymentMethodType.OKCard(paymentCardType)
            )
        } else if (finalizeRequest is Result.Error) {
            AutoStartLogger.default("[startChargingOKCard] finalize request failed")

            return makeTransactionError(
                product = product,
                originalError = finalizeRequest.error as EVChargingStartRequestError,
                authorization = authorization
            )
        } else if (finalizeRequest is Result.Cancelled) {
            return Result.cancelled()
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Fails at once without any request, unhandled, with a localized message read through the
     * application context.
     */
    private fun startChargingOKGiftCard(): Result<EVChargingTransaction, TransactionError> = Result.error(TransactionError(
        TransactionError.Error.evCharging(TransactionError.EVChargingError.unsupportedPaymentMethod),
        0
    ).also {
        it.isHandled = false
        it.errorMessage = AppContext.get().getString(R.string.payment_method_not_supported_for_roaming_use_ok_card)
    })

    /**
     * The only flow that sends a pin code hash and a card token with finalize, and the token sent
     * depends on the card type.
     */
    private suspend fun startChargingPaymentCard(
        product: EVChargingProduct,
        authorization: PaymentAuthorization.PaymentCard
    ): Result<EVChargingTransaction, TransactionError> {

        val pspPaymentMethodID = authorization.paymentMethodID
        val pinCodeHash = authorization.pinCodeHash
        val coopMembershipId = authorization.coopMembershipID
        val sponsorClubId = authorization.sponsorClubID
        val dtoPaymentCardType = authorization.paymentMethodType.toDTO()

        val chargingToken = generateChargingToken()

        // DanCard uses paymentToken, while MasterCard and Visa use pspPaymentToken; if the chosen
        // token is null, the call ends with unsupportedPaymentMethod before any request. For
        // example, a Visa authorization with a null pspPaymentToken fails here even if
        // paymentToken is set.
        val paymentToken = when (authorization.paymentCardType) {
            PaymentCardType.DanCard -> authorization.paymentToken
            PaymentCardType.MasterCard,
            PaymentCardType.Visa -> authorization.pspPaymentToken
        } ?: return Result.error(
            TransactionError(
                TransactionError.Error.evCharging(TransactionError.EVChargingError.unsupportedPaymentMethod),
                0
            )
        )

        // dancard (dan/master/visa)  -> initiate /finalize
        val initiateResult = requestComponent.initiate(
            evseId = product.chargerId.value,
            chargingToken = chargingToken,
            cardToken = paymentToken,
            paymentProvider = dtoPaymentCardType,
            chargingSource = product.source,
            priceVersion = product.priceVersion,
            priceId = product.priceId,
            redirectUri = null,
            odometer = null,
            vehicle = null,
            coopMembershipId = coopMembershipId,
            sponsorClubId = sponsorClubId
        ).waitForResult()

        // Any error held by the initiate result is mapped through makeTransactionError before the
        // variant checks below.
        val originalError = initiateResult.errorOrNull as EVChargingStartRequestError?
        if (originalError != null) {
            AutoStartLogger.default("/initiate request failed $dtoPaymentCardType")
            return makeTransactionError(product, originalError, authorization)
        }

        // A cancelled initiate ends with a cancelled Result; a successful one goes on to finalize.
        if (initiateResult is Result.Success) {
            val initiated = initiateResult.valueOrNull
        } else if (initiateResult is Result.Cancelled) {
            return Result.cancelled()
        } else if (initiateResult is Result.Error) {
            return Result.error(TransactionError(
                TransactionError.Error.evCharging(TransactionError.EVChargingError.initiateFailed),
                0
            ).also { it.isHandled = false })
        }

        // The DTO card type is added to each log line so that log entries from different card
        // types can be told apart.
        AutoStartLogger.default("/initiate request succeeded $dtoPaymentCardType")

        // The same token that went to initiate is sent again, with the pin code hash from the
        // authorization.
        val finalizeRequest = requestComponent.finalize(
            chargingToken = chargingToken,
            pinCode = pinCodeHash,
            cardToken = paymentToken
        ).waitForResult()

        if (finalizeRequest is Result.Success) {
            AutoStartLogger.default("/finalize request succeeded $dtoPaymentCardType")
            // The transaction stores the token chosen by card type, so for Visa or MasterCard it
            // holds the PSP token, not the authorization's paymentToken.
            return handleFinalizeSuccess(
                chargingToken,
                product,
                paymentToken,
                pspPaymentMethodID,
                PaymentMethodType.PaymentCard(paymentCardType = authorization.paymentCardType)
            )
        } else if (finalizeRequest is Result.Error) {
            AutoStartLogger.default("/finalize request failed $dtoPaymentCardType")
            // Finalize errors take the same mapping path as initiate errors, including the
            // deferred rule for MobilePay authorizations.
            return makeTransactionError(product, finalizeRequest.error as EVChargingStartRequestError, authorization)
        } else if (finalizeRequest is Result.Cancelled) {
            return Result.cancelled()
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Each authorization type goes to its own flow, and that flow's Result is returned unchanged;
     * only the gift card flow ignores the product.
     */
    override suspend fun startCharging(
        authorization: PaymentAuthorization,
        product: EVChargingProduct
    ): Result<EVChargingTransaction, TransactionError> = when (authorization) {
        is PaymentAuthorization.OKCard -> {
            startChargingOKCard(product, authorization)
        }
        is PaymentAuthorization.MobilePay -> {
            startChargingMobilePay(product, authorization)
        }
        is PaymentAuthorization.OKGiftCard -> {
            startChargingOKGiftCard()
        }
        is PaymentAuthorization.PaymentCard -> {
            startChargingPaymentCard(product, authorization)
        }
    }
}

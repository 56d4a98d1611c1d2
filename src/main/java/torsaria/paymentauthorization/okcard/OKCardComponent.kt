/*
 * Authorizes payment with an OK card. It asks a PIN provider for the PIN code, then asks a vehicle
 * information component for odometer and vehicle. It then resolves a Promise with a
 * PaymentAuthorization.OKCard built from those values and the stored card authorization. First
 * authorization and reauthorization share one suspend routine and differ only in the prior error
 * they pass. The token and the method type are read straight from the card authorization.
 */
package torsaria.paymentauthorization.okcard

import definitions.TransactionError

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

import app.errors.ErrorHandlerComponent
import app.errors.Marker

import torsaria.definitions.PaymentAuthorizationError
import torsaria.definitions.PurchaseProduct
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.paymentauthorization.PaymentAuthorizationData
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

class OKCardComponent(
        private val paymentAuthorizationID: String,
        private val cardAuth: OkCardAuth,
        private val pinProvider: PinProviderProtocol,
        private val okCardVehicleInformationComponent: OKCardVehicleInformationComponentProtocol
): Component(), PaymentAuthorizationComponentInterface {

    /**
     * Settles the caller's promise instead of returning a value. Each early exit returns right
     * after setting an error, so later steps never run once a step fails.
     */
    private suspend fun <ID> performAuthorizePayment(
        product: PurchaseProduct<ID>,
        errorHandler: Marker,
        authorizeError: TransactionError.PaymentAuthorizationError?,
        promise: Promise<PaymentAuthorization, Throwable, Any?>
    ) {
        // With no prior error, the PIN is requested fresh. A card error whose cause is
        // wrongPinCode asks again through pinCodeWrong. The chosen result's valueOrNull is the
        // PIN, and a null value ends with a handled cancelled error.
        val pinCode = when {
            authorizeError == null -> pinProvider.pinCode(paymentAuthorizationID).waitForResult()
            authorizeError is TransactionError.PaymentAuthorizationError.card && authorizeError.error is TransactionError.CardError.wrongPinCode -> pinProvider.pinCodeWrong(
                paymentAuthorizationID
            ).waitForResult()
            else -> {
                // Any other error goes to the error handler and ends as declined
                authorizeError.message
                (errorHandler as ErrorHandlerComponent)
                    .recoverFromErrorReversed(authorizeError)
                    .waitForResult()
                // Once recovery finishes, the attempt still fails as declined and is flagged as
                // handled.
                val error = PaymentAuthorizationError.declined()
                error.isHandled = true
                promise.returnError(error)
                return
            }
        }.valueOrNull ?: run {
            val error = PaymentAuthorizationError.cancelled()
            error.isHandled = true
            promise.returnError(error)
            return
        }
        // The provider is told about the PIN only after a non-null PIN is in hand, and before
        // vehicle details are requested.
        pinProvider.pinCodeReceived(paymentAuthorizationID)

        // The vehicle step receives the product and the card's vehicle information; a null result
        // cancels the same way a missing PIN does.
        val odometerAndVehicle =
            okCardVehicleInformationComponent.odometerAndVehicle(product, cardAuth.vehicleInformation)
                .waitForResult()
                .valueOrNull as OdometerAndVehicle? ?: run {
                val error = PaymentAuthorizationError.cancelled()
                error.isHandled = true
                promise.returnError(error)
                return
            }


        // On success, the PIN, odometer and vehicle are combined with the token, id, card type,
        // membership ID and sponsor club ID taken from cardAuth.
        promise.returnValue(
            PaymentAuthorization.OKCard(
                paymentToken = cardAuth.token,
                paymentMethodID = cardAuth.id,
                okCardType = cardAuth.okCardType,
                pinCode = pinCode as String,
                odometer = odometerAndVehicle.odometer,
                vehicle = odometerAndVehicle.vehicle,
                coopMembershipID = cardAuth.coopMembershipID,
                sponsorClubID = cardAuth.sponsorClubId
            )
        )
    }

    override fun <ID> authorizePayment(
        product: PurchaseProduct<ID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        errorHandler: Marker
    ): Promise<*, *, *> {
        // Created here and returned at once; performAuthorizePayment settles it later from inside
        // async, with no prior error.
        val response = Promise<PaymentAuthorization, Throwable, Any?>()
        async {
            performAuthorizePayment(
                product = product,
                errorHandler = errorHandler,
                authorizeError = null,
                promise = response,
            )
        }
        return response
    }

    /**
     * Resolves with the card's type from cardAuth without any further lookup.
     */
    override fun paymentMethodType(): Promise<PaymentMethodType, Throwable, Any?> =
        promiseAsync {

            success(PaymentMethodType.OKCard(cardAuth.okCardType))
        }

    override fun paymentToken(): Promise<String, Throwable, Any?> =
        promiseAsync {
            success(cardAuth.token)
        }

    override fun <ID> reauthorizePayment(
        product: PurchaseProduct<ID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        errorHandler: Marker,
        authorizeError: TransactionError.PaymentAuthorizationError
    ): Promise<*, *, *> {
        // Same as authorizePayment, except the prior error selects the PIN path: a wrong PIN asks
        // again, and any other error ends as declined.
        val response = Promise<PaymentAuthorization, Throwable, Any?>()
        async {
            performAuthorizePayment(
                product = product,
                errorHandler = errorHandler,
                authorizeError = authorizeError,
                promise = response,
            )
        }
        return response
    }

    override fun <PurchaseProductID> reauthorizePaymentV2(
        product: PurchaseProduct<PurchaseProductID>,
        errorHandler: Marker,
        mobilePayAppPaymentId: String?,
        mobilePayAppRedirectUri: String?,
        parkingSessionToken: String
    ): Promise<*, *, *> {
        // Throws at call time instead of returning a failed promise.
        throw RuntimeException("reauthorizePaymentV2 is not supported with OKCard")
    }
}

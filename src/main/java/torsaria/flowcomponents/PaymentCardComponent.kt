/*
 * Authorizes a payment with a stored card by asking a pin provider for a pin code, then resolving
 * the caller's promise with a card authorization that carries the hashed pin. authorizePayment and
 * reauthorizePayment each create a promise, start the shared suspend routine asynchronously and
 * return the promise at once. The routine later resolves that promise with a value or an error.
 * The pin is kept in a field that each run clears first.
 */
package torsaria.flowcomponents

import definitions.TransactionError

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

import app.errors.ErrorHandlerComponent
import app.errors.Marker

import app.logging2.Logger2

import torsaria.definitions.PaymentAuthorizationError
import torsaria.definitions.PurchaseProduct
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.paymentauthorization.PaymentAuthorizationData
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

/* Purpose:
 * Authorization component for 'PaymentCard's
 * In addition to the regular payment authorization token it also takes the pin code used to authorize with
 */
class PaymentCardComponent(
    private val paymentAuthorizationID: String,
    private val pinProvider: PinProviderProtocol,
    private val cardAuth: PaymentCardAuth
    ) : Component(), PaymentAuthorizationComponentInterface {

    /**
     * Pin from the latest run; it is cleared at the start of each run and set only after the
     * provider returns one, so a failed run never leaves an earlier pin behind.
     */
    private var pinCode: String? = null

    override fun paymentMethodType(): Promise<PaymentMethodType, Throwable, Any?> = promiseAsync { success(PaymentMethodType.PaymentCard(cardAuth.paymentCardType))}

    override fun paymentToken(): Promise<String, Throwable, Any?> = promiseAsync { success(cardAuth.token) }

    override fun <T> authorizePayment(product: PurchaseProduct<T>, paymentAuthorizationData: PaymentAuthorizationData?, errorHandler: Marker): Promise<Any?, Throwable, Any?> {
        val response = Promise<Any?, Throwable, Any?>()

        // The promise is returned before this work finishes; callers see the outcome only through
        // it.
        async { performAuthorizePayment(product, errorHandler, null, response) }

        return response
    }

    override fun <T> reauthorizePayment(product: PurchaseProduct<T>, paymentAuthorizationData: PaymentAuthorizationData?, errorHandler: Marker, authorizeError: TransactionError.PaymentAuthorizationError): Promise<Any?, Throwable, Any?> {
        val response = Promise<Any?, Throwable, Any?>()

        // Passing the earlier error decides how the pin is asked for again: a card wrong-pin error
        // prompts once more, and any other error ends as declined.
        async { performAuthorizePayment(product, errorHandler, authorizeError, response) }

        return response
    }

    override fun <PurchaseProductID> reauthorizePaymentV2(
        product: PurchaseProduct<PurchaseProductID>,
        errorHandler: Marker,
        mobilePayAppPaymentId: String?,
        mobilePayAppRedirectUri: String?,
        parkingSessionToken: String
    ): Promise<Any?, Throwable, Any?> {
        // Throws directly instead of returning a failed promise.
        throw RuntimeException("reauthorizePaymentV2 is not supported with PaymentCard")
    }

    private suspend fun <T> performAuthorizePayment(product: PurchaseProduct<T>, errorHandler: Marker, authorizeError: TransactionError.PaymentAuthorizationError?, response: Promise<Any?, Throwable, Any?>) {
        this.pinCode =  null
        // A run with no prior error asks for a fresh pin, while a card wrong-pin error re-prompts
        // through pinCodeWrong.
        val pinResult = if (authorizeError == null) {
            Logger2.log("[OKCardComponent] performAuthorizePayment with NO error")
            pinProvider.pinCode(paymentAuthorizationID).waitForResult()
        } else if (authorizeError is TransactionError.PaymentAuthorizationError.card && authorizeError.error is TransactionError.CardError.wrongPinCode) {
            Logger2.log("[OKCardComponent] performAuthorizePayment with pin code wrong error")
            pinProvider.pinCodeWrong(paymentAuthorizationID).waitForResult()
        } else {
            // Other errors first go through the error handler's reversed recovery; the response
            // then fails as declined, marked handled and carrying the original error message.
            Logger2.log("[OKCardComponent] performAuthorizePayment with other error")
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(authorizeError).waitForResult()
            val e = PaymentAuthorizationError.declined()
            e.isHandled = true
            e.errorMessage = authorizeError.errorMessage
            response.returnError(e)
            return
        }

        val pinCode = pinResult.valueOrNull as String?

        if (pinCode == null) {
            Logger2.logError(pinResult.errorOrNull)
            val e = PaymentAuthorizationError.cancelled()
            e.isHandled = true
            response.returnError(e)
            return
        } else {
            this.pinCode = pinCode
        }

        // The provider is told the pin arrived and verification is under way. Here the pin is only
        // hashed into the result; this code does not check it.
        pinProvider.pinCodeReceived(paymentAuthorizationID)
        pinProvider.verifyingPin()

        if (this.pinCode != null) {
            Logger2.log("[OKCardComponent] Authorized payment!")

            // The result combines the card's stored fields with the hashed pin, never the raw pin.
            response.returnValue(
                PaymentAuthorization.PaymentCard(
                    cardAuth.token,
                    cardAuth.id,
                    cardAuth.paymentCardType,
                    (PaymentAuthorization.PaymentCard.hashPinCode(this.pinCode!!)),
                    cardAuth.coopMembershipID,
                    cardAuth.sponsorClubID,
                    cardAuth.pspPaymentToken
                )
            )
        } else {
            response.returnError(PaymentAuthorizationError.declined())
        }
    }

}

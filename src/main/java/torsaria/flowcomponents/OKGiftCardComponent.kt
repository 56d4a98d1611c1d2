/*
 * Authorizes a payment with an OK gift card using the values held in the cardAuth passed in, so no
 * request is made here. Authorization, payment method type and token each resolve their promise
 * from fields of cardAuth. Reauthorization never succeeds. If the original error is still
 * unhandled, it first waits for the error handler to recover from it, then fails with a declined
 * error. The V2 variant throws instead of returning a promise.
 */
package torsaria.flowcomponents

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

class OKGiftCardComponent(private val cardAuth: OKGiftCardAuth): Component(), PaymentAuthorizationComponentInterface {

    override fun <ID> authorizePayment(product: PurchaseProduct<ID>, paymentAuthorizationData: PaymentAuthorizationData?, errorHandler: Marker): Promise<Any?, Throwable, Any?> {
        return promiseAsync {
            success(PaymentAuthorization.OKGiftCard(cardAuth.token, cardAuth.id, cardAuth.okCardType, cardAuth.coopMembershipID))
        }
    }

    override fun paymentMethodType(): Promise<PaymentMethodType, Throwable, Any?> {
        return promiseAsync {
            success(PaymentMethodType.OKCard(cardAuth.okCardType))
        }
    }

    override fun paymentToken(): Promise<String, Throwable, Any?> {
        return promiseAsync {
            success(cardAuth.token)
        }
    }

    override fun <ID> reauthorizePayment(
        product: PurchaseProduct<ID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        errorHandler: Marker,
        authorizeError: TransactionError.PaymentAuthorizationError
    ): Promise<Any?, Throwable, Any?> {
        return promiseAsync {
            // waitForResult blocks inside the async block, so recovery finishes before the
            // declined error is produced; the cast throws if errorHandler is not an
            // ErrorHandlerComponent.
            if (!authorizeError.isHandled) {
                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(authorizeError).waitForResult()
            }
            // The new error is flagged as handled, so code that checks isHandled, like the test
            // above, will not run recovery for it again.
            error(PaymentAuthorizationError.declined().also { it.isHandled = true })
        }
    }
    override fun <PurchaseProductID> reauthorizePaymentV2(
        product: PurchaseProduct<PurchaseProductID>,
        errorHandler: Marker,
        mobilePayAppPaymentId: String?,
        mobilePayAppRedirectUri: String?,
        parkingSessionToken: String
    ): Promise<Any?, Throwable, Any?> {
        // This throws when called and does not return a rejected promise, so callers must catch it
        // directly.
        throw RuntimeException("reauthorizePaymentV2 is not supported with OKGiftCard")
    }
}

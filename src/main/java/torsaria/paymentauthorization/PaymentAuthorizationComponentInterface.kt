/*
 * Declares the contract a payment method component fulfils. It covers first authorization of a
 * purchase product, reauthorization after an earlier authorization error, and lookups of the
 * payment token and payment method type. Every operation answers asynchronously through a Promise.
 */
package torsaria.paymentauthorization

import definitions.TransactionError

import dk.brarono.componentkit3.Promise

import app.errors.Marker

import torsaria.definitions.PurchaseProduct
import torsaria.flowcomponents.station.pump.PaymentMethodType

interface PaymentAuthorizationComponentInterface {
    fun <PurchaseProductID> authorizePayment(
            product: PurchaseProduct<PurchaseProductID>,
            paymentAuthorizationData: PaymentAuthorizationData? = null,
            errorHandler: Marker
    ): Promise<*, *, *>

    fun paymentToken(): Promise<String, Throwable, Any?>

    fun paymentMethodType(): Promise<PaymentMethodType, Throwable, Any?>

    fun <PurchaseProductID> reauthorizePayment(
        product: PurchaseProduct<PurchaseProductID>,
        paymentAuthorizationData: PaymentAuthorizationData? = null,
        errorHandler: Marker,
        authorizeError: TransactionError.PaymentAuthorizationError
    ): Promise<*, *, *>

    /**
     * This second reauthorization form takes a nullable MobilePay app payment id, a nullable
     * redirect URI and a parking session token, in place of authorization data and a prior error.
     */
    fun <PurchaseProductID> reauthorizePaymentV2(
        product: PurchaseProduct<PurchaseProductID>,
        errorHandler: Marker,
        mobilePayAppPaymentId: String?,
        mobilePayAppRedirectUri: String?,
        parkingSessionToken: String
    ): Promise<*, *, *>
}

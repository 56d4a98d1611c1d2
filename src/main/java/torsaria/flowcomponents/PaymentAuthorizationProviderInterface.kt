/*
 * Declares three asynchronous ways to obtain a payment authorization component: by product type,
 * by product type plus a payment token, or from an existing transaction. Each one delivers the
 * component through a promise that may fail with a Throwable.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductType
import torsaria.definitions.Transaction
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

interface PaymentAuthorizationProviderInterface {
    fun paymentAuthorization(productType: ProductType) : Promise<PaymentAuthorizationComponentInterface, Throwable, Any?>
    fun paymentAuthorization(productType: ProductType, paymentToken: String) : Promise<PaymentAuthorizationComponentInterface, Throwable, Any?>
    fun paymentAuthorization(transaction: Transaction) : Promise<PaymentAuthorizationComponentInterface, Throwable, Any?>
}

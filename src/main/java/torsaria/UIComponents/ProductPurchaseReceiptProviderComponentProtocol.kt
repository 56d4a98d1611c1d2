/*
 * Declares the single entry point for passing a product payment and its payment method ID to a
 * receipt display.
 */
package torsaria.UIComponents

import torsaria.definitions.PaymentTransactionData

interface ProductPurchaseReceiptProviderComponentProtocol {
    fun transaction(
        paymentTransactionData: PaymentTransactionData.ProductPaymentTransactionData,
        paymentMethodID: String
    )
}

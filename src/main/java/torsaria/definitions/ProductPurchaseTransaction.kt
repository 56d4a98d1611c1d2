/*
 * Outcome of a completed product purchase, carrying a payment transaction only when one exists.
 */
package torsaria.definitions

sealed class ProductPurchaseTransaction
{
    data class completedWithPaymentTransaction(val paymentTransaction: PaymentTransaction) : ProductPurchaseTransaction()
    object completedWithoutPaymentTransaction : ProductPurchaseTransaction()
}

/*
 * Closed set of receipt payment kinds, each a singleton carrying a fixed integer code from 1 to 5.
 */
package dk.brarono.okbilistkit.entities.receipt

sealed class ReceiptPaymentType(val rawValue: Int) {
    object okCard : ReceiptPaymentType(1)
    object paymentCard : ReceiptPaymentType(2)
    object mobilepay : ReceiptPaymentType(3)
    object applePay : ReceiptPaymentType(4)
    object psp : ReceiptPaymentType(5)
}

/*
 * Declares the entry point that takes parking payment data and a payment method ID, and promises a
 * completion command.
 */
package torsaria.UIComponents

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransactionData

interface ParkingPurchaseReceiptProviderComponentProtocol {
    fun transaction(paymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData, paymentMethodID: String): Promise<ParkingPurchaseReceiptProviderCompleteCommand, Throwable, Any?>
}

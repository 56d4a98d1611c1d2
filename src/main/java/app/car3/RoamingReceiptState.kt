/*
 * Wraps EV roaming charging transaction data as a ReceiptState whose string form is labelled
 * Roaming.
 */
package app.car3

import app.bindingadapters.ReceiptState
import torsaria.definitions.PaymentTransactionData

data class RoamingReceiptState(
    val receiptData: PaymentTransactionData.EVRoamingChargingPaymentTransactionData
) : ReceiptState() {
    override fun toString(): String = "Roaming(receiptData=$receiptData)"
}

/*
 * Wraps EV charging transaction data as a ReceiptState whose string form is labelled OK.
 */
package app.car3

import app.bindingadapters.ReceiptState
import torsaria.definitions.PaymentTransactionData

data class EvChargingReceiptState(
    val receiptData: PaymentTransactionData.EVChargingPaymentTransactionData
) : ReceiptState() {
    override fun toString(): String = "OK(receiptData=$receiptData)"
}

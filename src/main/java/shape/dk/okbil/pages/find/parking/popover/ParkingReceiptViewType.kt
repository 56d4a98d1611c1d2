/*
 * Lists the receipt variants a popover can show. FullReceipt carries a receipt and a replaceable,
 * nullable note callback, and TorriLor carries parking payment transaction data.
 */
package shape.dk.okbil.pages.find.parking.popover

import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt
import torsaria.definitions.PaymentTransactionData

sealed class ParkingReceiptViewType {
    data class FullReceipt(val receipt: ParkingReceipt, var didAddedNote: ((Long, String?) -> Unit)?): ParkingReceiptViewType()
    data class TorriLor(val receipt: PaymentTransactionData.ParkingPaymentTransactionData): ParkingReceiptViewType()
}

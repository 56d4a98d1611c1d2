/*
 * Receipt list response whose whole list is read from the HentKortkoebKvitteringListeResult JSON
 * key and stays null when that key is absent.
 */
package dk.brarono.okbilistkit.entities.receipt

import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import com.google.gson.annotations.SerializedName

class ReceiptResponse : ReceiptResponseInterface {
    @SerializedName("HentKortkoebKvitteringListeResult")
    override var receiptList: List<ReceiptProtocol>? = null
}

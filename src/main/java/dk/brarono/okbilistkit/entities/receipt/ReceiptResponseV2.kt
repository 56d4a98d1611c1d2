/*
 * Same shape as ReceiptResponse, but the list is read from the V2 result key, so one interface
 * serves both versions.
 */
package dk.brarono.okbilistkit.entities.receipt

import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import com.google.gson.annotations.SerializedName

class ReceiptResponseV2 : ReceiptResponseInterface {
    @SerializedName("HentKortkoebKvitteringListeV2Result")
    override var receiptList: List<ReceiptProtocol>? = null
}

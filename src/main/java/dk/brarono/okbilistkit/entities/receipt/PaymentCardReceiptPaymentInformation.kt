/*
 * Holds the card payment details shown on a receipt, mapping Danish JSON keys onto properties
 * through Gson's @SerializedName, and fulfils the receipt payment-method protocol. The two
 * protocol values are computed rather than stored.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import kotlinx.serialization.Serializable

@Serializable
data class PaymentCardReceiptPaymentInformation(
        @SerializedName("BetalingsmiddelType")
        val type: Int,
        @SerializedName("Korttekst")
        val primaryText: String,
        @SerializedName("MaskeretPan")
        val number: String, // Masked

        @SerializedName("Sponsoraftalenavn")
        override var sponsorName: String?,
        @SerializedName("Sponsoraftalenr")
        override var sponsorNumber: Int?,

        val _receiptPaymentType: Int?

) : ReceiptPaymentMethodInformationProtocol {

    /**
     * Always the payment-card value; the constructor's _receiptPaymentType is not read here.
     */
    override val receiptPaymentType: Int
        get() = ReceiptPaymentType.paymentCard.rawValue

    /**
     * Always null, so no PSP card type is reported.
     */
    override val pspPaymentMethodType: PaymentCard.PaymentCardType?
        get() = null

}

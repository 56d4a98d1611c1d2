/*
 * Holds the card payment details of a receipt, with Gson mapping the Danish JSON keys onto the
 * properties, and exposes them through the receipt payment-method protocol.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import kotlinx.serialization.Serializable

@Serializable
data class OKCardReceiptPaymentInformation(
    @SerializedName("BetalingsmiddelType") val type: Int,
    @SerializedName("Kortidentifikation") val number: String,
    @SerializedName("Korttekst") val primaryText: String,
    @SerializedName("Korttype") val okCardType: Int,
    @SerializedName("Korttekst2") val secondaryText: String,
    @SerializedName("Sponsoraftalenavn") override var sponsorName: String?,
    @SerializedName("Sponsoraftalenr") override var sponsorNumber: Int?,
    val _receiptPaymentType: Int?,
) : ReceiptPaymentMethodInformationProtocol {

    /**
     * No PSP card type is reported, so this always returns null.
     */
    override val pspPaymentMethodType: PaymentCard.PaymentCardType?
        get() = null

    /**
     * Always returns the okCard raw value and does not read _receiptPaymentType.
     */
    override val receiptPaymentType: Int
        get() = ReceiptPaymentType.okCard.rawValue

}

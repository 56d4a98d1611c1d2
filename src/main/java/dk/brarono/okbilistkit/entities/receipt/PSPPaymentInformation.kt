/*
 * Exposes a receipt's card payment details, read from the JSON keys named in the SerializedName
 * annotations, through ReceiptPaymentMethodInformationProtocol. The raw method code is turned into
 * a card type each time it is read, and the receipt payment type is always reported as PSP.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import kotlinx.serialization.Serializable

@Serializable
data class PSPPaymentInformation(
    @SerializedName("BetalingsmiddelType") val type: Int,
    @SerializedName("Korttekst") val primaryText: String,
    @SerializedName("MaskeretPan") val number: String,
    @SerializedName("Sponsoraftalenavn") override var sponsorName: String?,
    @SerializedName("Sponsoraftalenr") override var sponsorNumber: Int?,
    val _receiptPaymentType: Int?,
    @SerializedName("PspPaymentMethodType") val _pspPaymentMethodType: Int
) : ReceiptPaymentMethodInformationProtocol {

    override val pspPaymentMethodType: PaymentCard.PaymentCardType?
        get() {
            // Only codes 1 and 2 map to a card type, so any other code, such as 0 or 3, yields
            // null.
            return when (_pspPaymentMethodType) {
                1 -> PaymentCard.PaymentCardType.MasterCard
                2 -> PaymentCard.PaymentCardType.Visa
                else -> null
            }
        }

    override val receiptPaymentType: Int
        get() {
            // This ignores the stored fields, so every instance reports the PSP type.
            return ReceiptPaymentType.psp.rawValue
        }
}

/*
 * Carries sponsor details for a MobilePay receipt behind ReceiptPaymentMethodInformationProtocol.
 * Gson reads the sponsor name and number from the annotated keys, while the type getters ignore
 * stored data.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import kotlinx.serialization.Serializable

@Serializable
internal data class MobilePayReceiptPaymentInformation(
    @SerializedName("Sponsoraftalenavn")
    override var sponsorName: String?,
    @SerializedName("Sponsoraftalenr")
    override var sponsorNumber: Int?,
    val _receiptPaymentType: Int?
): ReceiptPaymentMethodInformationProtocol {
    /**
     * Always null, because no payment card type applies here.
     */
    override val pspPaymentMethodType: PaymentCard.PaymentCardType?
        get() = null

    /**
     * Fixed to the mobilepay raw value, so _receiptPaymentType never changes the reported type.
     */
    override val receiptPaymentType: Int
        get() = ReceiptPaymentType.mobilepay.rawValue
}

/*
 * Holds one fuel pump receipt as a data class whose constructor properties fill the
 * StationReceiptProtocol contract, with Gson's SerializedName mapping each one to a Danish JSON
 * key. The receipt type is fixed to fuel rather than stored, and the note changes only through
 * copying. The date stays a raw string, and dateParsed runs it through GenericDateSerializer again
 * on every read.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import app.common.GenericDateSerializer
import java.util.Date

@Serializable
data class PumpReceipt(
    @SerializedName("Konceptanlaegsnavn") override var stationName: String,
    @SerializedName("Adresselinje1") override var addressLine1: String,
    @SerializedName("Adresselinje2") override var addressLine2: String,
    @SerializedName("KoebIdentifikation") override var id: Long,
    @SerializedName("Moms") override var vat: String,
    @SerializedName("Momssats") override var vatRate: String,
    @SerializedName("BeloebExclMoms") override var amountExclVAT: String,
    @SerializedName("BeloebInclMoms") override var amountInclVAT: String,
    @SerializedName("Valutakode") override var currencyCode: String,
    @SerializedName("KoebNoteTekst") override val note: String?,
    @SerializedName("Tankningstid") override var date: String,
    @SerializedName("CoopBonusBeloeb") override var coopBonus: String,
    @SerializedName("CoopMedlemsnr") override var coopMembershipNumber: String?,
    override var paymentMethodInformation: ReceiptPaymentMethodInformationProtocol?,
    @SerializedName("KoebKvantum") val quantity: String,
    @SerializedName("Pris") val literPrice: String,
    @SerializedName("Vare") override var product: String,
    @SerializedName("Standernavn") val standName: String
) : StationReceiptProtocol {

    /**
     * This is a getter and not a constructor property, so it is left out of the data class's
     * equals, hashCode and copy.
     */
    override val type: OKReceiptType
        get() = OKReceiptType.fuel

    /**
     * Because note is a val, a new note needs a copy that keeps every other field, while the
     * original receipt stays unchanged.
     */
    override fun withNote(newNote: String?) = copy(note = newNote)

    // The date is wrapped in quotes so it decodes as a JSON string literal.
    override val dateParsed: Date?
        get() = Json.decodeFromString(GenericDateSerializer, "\"${date}\"")

}

package dk.brarono.okbilistkit.entities.receipt

import app.common.GenericDateSerializer
import com.google.gson.annotations.SerializedName
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.util.Date

/**
 * A station receipt of type [OKReceiptType.other].
 */
@Serializable
data class OtherReceipt(

    /** Name of the station. */
    @SerializedName("Konceptanlaegsnavn")
    override var stationName: String,

    /** The first line of the address. */
    @SerializedName("Adresselinje1")
    override var addressLine1: String,

    /** The second line of the address. */
    @SerializedName("Adresselinje2")
    override var addressLine2: String,

    /** The ID of this receipt. */
    @SerializedName("KoebIdentifikation")
    override var id: Long,

    /** The VAT at time of purchase. */
    @SerializedName("Moms")
    override var vat: String,

    /** The VAT rate. */
    @SerializedName("Momssats")
    override var vatRate: String,

    /** The amount exclusive VAT. */
    @SerializedName("BeloebExclMoms")
    override var amountExclVAT: String,

    /** The amount including VAT. */
    @SerializedName("BeloebInclMoms")
    override var amountInclVAT: String,

    /** The currency code. */
    @SerializedName("Valutakode")
    override var currencyCode: String,

    /** Optional note. */
    @SerializedName("KoebNoteTekst")
    override val note: String?,

    /** The date of this receipt. */
    @SerializedName("Tankningstid")
    override var date: String,

    /** The bonus earned from the purchase. */
    @SerializedName("CoopBonusBeloeb")
    override var coopBonus: String,

    /** The COOP membership number. */
    @SerializedName("CoopMedlemsnr")
    override var coopMembershipNumber: String?,

    /** The payment method information. */
    @Polymorphic
    override var paymentMethodInformation: ReceiptPaymentMethodInformationProtocol?,

    /** The product purchased. */
    @SerializedName("Vare")
    override var product: String
) : StationReceiptProtocol {
    /**
     * The date is placed unescaped inside the quotes, so a quote or backslash in it changes the
     * JSON string being decoded.
     */
    override val dateParsed: Date?
        // The raw date is wrapped in quotes so it decodes as a JSON string.
        get() = Json.decodeFromString(GenericDateSerializer, "\"" + date + "\"") as Date

    /**
     * Fixed for this class and not read from the decoded fields.
     */
    override val type: OKReceiptType
        get() = OKReceiptType.other

    /**
     * Because note is a val, a copy is the only way to change it; the receipt this is called on
     * keeps its old note.
     */
    override fun withNote(newNote: String?): OtherReceipt {
        // copy is shallow, so the new receipt shares the same paymentMethodInformation instance
        // with this one.
        return this.copy(note = newNote)
    }
}

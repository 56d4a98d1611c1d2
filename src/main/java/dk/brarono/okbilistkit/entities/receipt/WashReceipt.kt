/*
 * Models one car-wash purchase receipt that can be read from JSON with Danish-named keys. It
 * implements StationReceiptProtocol, keeping amounts and VAT as the received strings. It derives a
 * parsed date, a fixed receipt type and a note-replaced copy from those fields.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.util.Date
import app.common.GenericDateSerializer

@Serializable
data class WashReceipt(
    @SerializedName("Konceptanlaegsnavn")
    override var stationName: String,
    @SerializedName("Adresselinje1")
    override var addressLine1: String,
    @SerializedName("Adresselinje2")
    override var addressLine2: String,
    @SerializedName("KoebIdentifikation")
    override var id: Long,
    @SerializedName("Moms")
    override var vat: String,
    @SerializedName("Momssats")
    override var vatRate: String,
    @SerializedName("BeloebExclMoms")
    override var amountExclVAT: String,
    @SerializedName("KoebNoteTekst")
    override val note: String?,
    @SerializedName("BeloebInclMoms")
    override var amountInclVAT: String,
    @SerializedName("Valutakode")
    override var currencyCode: String,
    @SerializedName("Tankningstid")
    override var date: String,
    @SerializedName("CoopBonusBeloeb")
    override var coopBonus: String,
    @SerializedName("CoopMedlemsnr")
    override var coopMembershipNumber: String?,
    override var paymentMethodInformation: ReceiptPaymentMethodInformationProtocol?,
    @SerializedName("Vare")
    override var product: String
) : StationReceiptProtocol {
    // The raw date string is wrapped in quotes so it decodes as a JSON string literal
    override val dateParsed: Date?
        get() = Json.decodeFromString(GenericDateSerializer, "\"" + date + "\"")

    /**
     * This getter has no backing field, so neither Gson nor kotlinx serialization stores it, and
     * every read returns wash.
     */
    override val type: OKReceiptType
        get() = OKReceiptType.wash

    /**
     * The note is a val, so the note is changed by returning a new data-class copy with every
     * other field carried over and the original left unchanged; passing null clears the note.
     */
    override fun withNote(newNote: String?): WashReceipt {
        return copy(note = newNote)
    }
}

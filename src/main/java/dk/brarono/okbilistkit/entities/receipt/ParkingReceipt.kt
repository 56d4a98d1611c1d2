/*
 * Models a parking purchase receipt that implements ReceiptProtocol, so it can be handled
 * alongside other receipt kinds. Gson's SerializedName maps its fields to JSON keys. Amounts and
 * times are kept as strings, and dateParsed re-parses the purchase time on every read. Its type is
 * always parking.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import app.common.GenericDateSerializer
import java.util.Date

/**
 * paymentMethodInformation has no SerializedName, so Gson matches it by its Kotlin property name.
 */
@Serializable
data class ParkingReceipt(
		@SerializedName("KoebIdentifikation") override var id: Long,
        @SerializedName("Moms") var vat: String,
        @SerializedName("Momssats") var vatRate: String,
        @SerializedName("BeloebExclMoms") var amountExclVAT: String,
        @SerializedName("BeloebInclMoms") var amountInclVAT: String,
        @SerializedName("Valutakode") var currencyCode: String,
        @SerializedName("Koebstid") override var date: String,
        @SerializedName("CoopBonusBeloeb") var coopBonus: String,
        @SerializedName("CoopMedlemsnr") var coopMembershipNumber: String?,
        override var paymentMethodInformation: ReceiptPaymentMethodInformationProtocol?,
        @SerializedName("KoebNoteTekst") override val note: String?,
		@SerializedName("GebyrInclMoms") var feeInclVat: String,
		@SerializedName("GebyrExclMoms") var fee: String,
		@SerializedName("Pris") var priceWithoutFee: String,
		@SerializedName("Registreringsnr") var vehicleRegistrationNumber: String,
		@SerializedName("Starttid") var startTime: String,
		@SerializedName("Sluttid") var endTime: String,
		@SerializedName("Parkeringsudbyder") var parkingAreaProvider: String,
		@SerializedName("Parkeringszone") var parkingAreaName: String,
		@SerializedName("ParkeringPrsId") var transactionId: String?,
		@SerializedName("ParkeringsomraadeFysiskId") var parkingAreaPhysicalId: String?
) : ReceiptProtocol {
	// The date is quoted so it is decoded as a JSON string literal.
	override val dateParsed: Date?
		get() = Json.decodeFromString(GenericDateSerializer, "\"$date\"")

	override val type: OKReceiptType
		get() = OKReceiptType.parking

	/**
	 * note is a val, so a new note comes from copy, which keeps every other field, id included,
	 * unchanged.
	 */
	override fun withNote(newNote: String?) = copy(note = newNote)
}

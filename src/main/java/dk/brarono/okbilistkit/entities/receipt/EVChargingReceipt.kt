/*
 * Holds one electric-vehicle charging receipt as a data class whose fields map to JSON keys
 * through Gson names, and fulfils ReceiptProtocol. The roaming-aware getters all branch on
 * isRoaming, so it is the three roaming fields it checks that decide whether the roaming values or
 * the regular amount and quantity are returned. getPrettyAddress builds a display address from the
 * optional location parts, and dateParsed turns the raw date string into a Date.
 */
package dk.brarono.okbilistkit.entities.receipt

import app.bindings.AppContext
import app.common.GenericDateSerializer
import com.google.gson.annotations.SerializedName
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class EVChargingReceipt(
	@SerializedName("BeloebExclMoms") var amountExclVAT: String,
	@SerializedName("BeloebInclMoms") var amountInclVAT: String,
	@SerializedName("CoopBonusBeloeb") var coopBonus: String,
	@SerializedName("CoopMedlemsnr") var coopMembershipNumber: String?,
	@SerializedName("KoebIdentifikation") override var id: Long,
	@SerializedName("Koebstid") override var date: String,
	@SerializedName("Moms") var vat: String,
	@SerializedName("Momssats") var vatRate: String,
	@SerializedName("Valutakode") var currencyCode: String,
	@SerializedName("Vejnavn") var streetName: String?,
	@SerializedName("Husnr") var streetNumber: Int?,
	@SerializedName("Postnr") var zipCode: Int?,
	@SerializedName("By") var cityName: String?,
	@SerializedName("KoebNoteTekst") override val note: String?,
	override var paymentMethodInformation: ReceiptPaymentMethodInformationProtocol?,
	@SerializedName("Koebsted") var chargingLocationName: String,
	@SerializedName("ElLadestandernr") var connectorDisplayId: Int,
	@SerializedName("Starttid") var startTime: String,
	@SerializedName("Sluttid") var endTime: String,
	@SerializedName("Pris") var price: String,
	@SerializedName("Kvantum") var quantity: String,
	@SerializedName("Priskvantumsenhed") var quantityUnit: String,
	@SerializedName("VisPrisPaaKvittering") var showPrice: Boolean,
	@SerializedName("OpladningBeloebExMoms") val roamingChargingAmountExVAT: String?,
	@SerializedName("OpladningBeloeb") val roamingChargingAmount: String?,
	@SerializedName("GebyrBeloeb") val roamingStartUpFee: String?,
	@SerializedName("BeloebMoms") val roamingVatAmount: String?,
	@SerializedName("Beloeb") val roamingAmount: String?,
	@SerializedName("OpladningKvantum") val roamingChargeQuantity: String,
	@SerializedName("ChargingStationEvseId") val chargingStationEvseId: String?
) : ReceiptProtocol {

	// Returns a new receipt with only the note replaced and leaves the receiver unchanged, since
	// note is a val and cannot be set in place.
	override fun withNote(newNote: String?): EVChargingReceipt {
		return copy(
			note = newNote
		)
	}

	// Wraps date in quotes so it becomes a JSON string literal that GenericDateSerializer can
	// decode; the parsing runs again on every read.
	override val dateParsed: Date?
		get() = Json.decodeFromString(GenericDateSerializer, "\"${date}\"")

	fun getPrettyAddress(): String {
		// Street name and number are joined by a space, and an empty result becomes null so it
		// drops out; for example name "Vej", number null, zip 8000 and city null give "Vej, 8000".
		with(listOf(listOfNotNull(streetName, streetNumber).joinToString(" ").ifEmpty { null }, zipCode, cityName).filterNotNull()) {
			val addressString = this.joinToString(", ")
			// Fall back to the charger label when no address parts are present
			if (addressString.isEmpty()) {
				return "${AppContext.get().getString(R.string.EV_CHARGER)} $connectorDisplayId"
			}
			return addressString
		}
	}

	fun getAmountExcludeVATTextAwareOfRoaming(): String? {
		return if (isRoaming()) roamingChargingAmountExVAT else amountExclVAT
	}

	fun getChargeQuantityAwareOfRoaming(): String? {
		return if (isRoaming()) roamingChargeQuantity else quantity
	}

	// When roaming, isRoaming has already required this fee to be non-empty; otherwise no fee is
	// returned.
	fun getStartUpFeeAwareOfRoaming(): String? {
		return if (isRoaming()) roamingStartUpFee else null
	}

	// Only these three fields decide roaming, and each must be non-null and non-empty, so a
	// receipt with just roamingAmount set does not count as roaming.
	fun isRoaming(): Boolean {
		return !roamingChargingAmount.isNullOrEmpty() &&
			!roamingStartUpFee.isNullOrEmpty() &&
			!roamingChargingAmountExVAT.isNullOrEmpty()
	}

	override val type: OKReceiptType
		get() = OKReceiptType.evRemote
}

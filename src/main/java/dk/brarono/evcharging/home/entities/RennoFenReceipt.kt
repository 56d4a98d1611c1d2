/*
 * Models a charging receipt that is serialized with kotlinx.serialization and exposed through
 * ReceiptProtocol. Constructor values feed the derived display strings. Some of these are fixed
 * once at construction, and the rest are recomputed on every read. withNote relies on the
 * data-class copy, so only constructor parameters carry over to the new instance.
 */
package dk.brarono.evcharging.home.entities

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.common.GenericDateSerializer
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.evcharging.model.EVIdentifier
import app.evcharging.model.EVIdentifierSerializer
import java.time.Duration
import java.util.Date

@Serializable
data class RennoFenReceipt(
    @SerialName("chargingStationId")
    @Serializable(with = EVIdentifierSerializer::class)
    val chargerId: EVIdentifier,
    val kWh: Double,
    @Serializable(with = GenericDateSerializer::class)
    val chargingStart: Date? = null,
    @Serializable(with = GenericDateSerializer::class)
    val chargingEnd: Date? = null,
    val locationName: String,

    override var id: Long = (0..9999999).random().toLong(),
    override var date: String = chargingStart?.let { nd_2.f(it) } ?: nd_2.f(Date()),
    override val note: String? = null,
    override val type: OKReceiptType = OKReceiptType.rennoFen,

    val chargingStationName: String,

    val totalPriceInOere: Int? = null,
    @SerialName("noPriceReason")
    val missingPriceReason: MissingPriceReason? = null,
) : ReceiptProtocol {

    // Serialized, but not part of equals/hashCode/toString/copy
    @Serializable(with = GenericDateSerializer::class)
    override val dateParsed: Date? = chargingStart

    // Computed once at construction, and an empty string when chargingStart is null.
    val chargingStartDisplay: String = chargingStart?.let { nd_2.A(it) } ?: ""

    val chargingEndDisplay: String = chargingEnd?.let { nd_2.A(it) } ?: ""

    override var paymentMethodInformation: ReceiptPaymentMethodInformationProtocol? = null

    // Fixed at construction, so reassigning id afterwards leaves receiptId unchanged.
    val receiptId: String = id.toString()

    // Zero gives "0 kWh" with no decimals. Other values get two decimals with the dot replaced by
    // a comma, so 7.5 gives "7,50 kWh".
    val kwhConsumedWithUnit: String
        get() = if (kWh == 0.0) "0 kWh" else "%.2f".format(kWh).replace(".", ",") + " kWh"

    val formattedKwhConsumed: String
        get() = if (kWh == 0.0) "0 kWh" else "%.2f".format(kWh / 1000).replace(".", ",") + " kWh"

    // A missing start or end counts as 0 ms. For example, 90 minutes gives "1 t. 30 min.". Under
    // one hour only whole minutes show, and 0 is raised to 1, so 45 seconds or two null timestamps
    // both give "1 min.".
    val chargingDurationDisplay: String
        get() = run {
            val start = chargingStart?.time ?: 0L
            val end = chargingEnd?.time ?: 0L
            val durationMillis = end - start
            val duration = Duration.ofMillis(durationMillis)

            val hours = duration.toHours()
            val minutes = duration.minusHours(hours).toMinutes()

            if (hours.toInt() > 0) {
                "$hours t. $minutes min."
            } else {
                "${duration.toMinutes().takeIf { it != 0L } ?: 1} min."
            }
        }

    /**
     * Returnerer en kopi af Receipt med opdateret note.
     * Da de fleste felter er val, er det nemmest at bruge copy().
     */
    override fun withNote(note: String?): ReceiptProtocol {
        // The copy re-runs the body initializers, so paymentMethodInformation returns to null and
        // dateParsed is taken again from chargingStart.
        return this.copy(note = note)
    }

    @Serializable(with = MissingPriceReasonSerializer::class)
    enum class MissingPriceReason(val value: String) {
        NO_AGREEMENT("CustomerHasNotOkEl"),
        VARIABLE_AGREEMENT("VariableElAgreement"),
        FIXED_AGREEMENT("FixedElAgreement"),
        INSUFFICIENT_SCORE("HourlyConsumptionScoreTooLow"),
        DIGITEL_ERROR("DigitElError"),
        CSO_ERROR("CsoError")
    }
}

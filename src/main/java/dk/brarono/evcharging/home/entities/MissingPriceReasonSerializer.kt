/*
 * Converts MissingPriceReason constants to and from a single string. Serialization writes the
 * constant's value, and deserialization scans every constant for an equal value.
 */
package dk.brarono.evcharging.home.entities

import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MissingPriceReasonSerializer : KSerializer<RennoFenReceipt.MissingPriceReason> {
    override val descriptor = va_2.a("MissingPriceReason", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): RennoFenReceipt.MissingPriceReason {
        val value = decoder.decodeString()
        // Matching is exact and case-sensitive. If two constants shared a value, the first one
        // declared would win, and any unmatched string throws IllegalArgumentException.
        return RennoFenReceipt.MissingPriceReason.values().firstOrNull {
            it.value == value
        } ?: throw IllegalArgumentException("Unknown value for MissingPriceReason: $value")
    }

    override fun serialize(encoder: Encoder, value: RennoFenReceipt.MissingPriceReason) {
        encoder.encodeString(value.value)
    }
}

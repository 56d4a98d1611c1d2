/*
 * Converts BrareRixSheetVariant to and from a JSON string using each constant's value property, so
 * the wire text may differ from the Kotlin name. Decoding falls back to kroner when no value
 * matches and also when decoding throws IllegalArgumentException.
 */
package app.brarerix.serializers

import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BrareRixSheetVariantSerializer: KSerializer<BrareRixSheetVariant>{
    override val descriptor = va_2.a("BrareRixSheetVariant", PrimitiveKind.STRING)

    // Matched by value rather than by name; unknown or unreadable values fall back to kroner.
    override fun deserialize(decoder: Decoder): BrareRixSheetVariant = try {
        val key = decoder.decodeString()
        BrareRixSheetVariant.entries.firstOrNull{ it.value == key} ?: BrareRixSheetVariant.kroner
    } catch (e: IllegalArgumentException) { BrareRixSheetVariant.kroner }
    /**
     * Writes value rather than name, which is what the value-based lookup in deserialize expects.
     */
    override fun serialize(
        encoder: Encoder,
        value: BrareRixSheetVariant
    ) = encoder.encodeString(value.value)
}

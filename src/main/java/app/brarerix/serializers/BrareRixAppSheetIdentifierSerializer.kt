/*
 * Reads and writes BrareRixAppSheetIdentifier as a bare JSON string holding the enum constant's
 * name. Encoding writes value.name and decoding looks for an exact, case-sensitive name match, so
 * any encoded value decodes back to the same constant, while unmatched text takes the fallback
 * instead of failing.
 */
package app.brarerix.serializers

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BrareRixAppSheetIdentifierSerializer: KSerializer<BrareRixAppSheetIdentifier>{
    override val descriptor = va_2.a("BrareRixAppSheetIdentifier", PrimitiveKind.STRING)

    // Unknown names fall back to totalSpending.
    override fun deserialize(decoder: Decoder): BrareRixAppSheetIdentifier {
        // If decodeString throws on a non-string token, nothing here catches it and the exception
        // reaches the caller.
        val name = decoder.decodeString()
        // firstOrNull scans entries in declaration order, so a renamed or misspelled name yields
        // totalSpending rather than null.
        return BrareRixAppSheetIdentifier.entries.firstOrNull{ it.name == name} ?: BrareRixAppSheetIdentifier.totalSpending
    }
    override fun serialize(
        encoder: Encoder,
        value: BrareRixAppSheetIdentifier
    ) = encoder.encodeString(value.name)
}

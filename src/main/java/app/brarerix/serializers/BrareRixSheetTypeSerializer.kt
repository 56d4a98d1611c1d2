/*
 * Stores BrareRixSheetType as the constant's name in a JSON string. Decoding searches entries for
 * an exact name and returns visualizationAndElementTable when none matches, so unknown sheet types
 * are read as that type.
 */
package app.brarerix.serializers

import dk.brarono.consumption_overview_domain.BrareRixSheetType
import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BrareRixSheetTypeSerializer: KSerializer<BrareRixSheetType>{
    override val descriptor = va_2.a("BrareRixSheetType", PrimitiveKind.STRING)

    // Unknown names fall back to visualizationAndElementTable.
    override fun deserialize(decoder: Decoder): BrareRixSheetType {
        val name = decoder.decodeString()
        // An empty string matches no entry name and also resolves to visualizationAndElementTable.
        return BrareRixSheetType.entries.firstOrNull{ it.name == name} ?: BrareRixSheetType.visualizationAndElementTable
    }
    override fun serialize(
        encoder: Encoder,
        value: BrareRixSheetType
    ) = encoder.encodeString(value.name)
}

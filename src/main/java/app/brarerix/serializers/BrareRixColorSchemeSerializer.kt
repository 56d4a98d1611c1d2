/*
 * Maps BrareRixColorScheme to and from a JSON string of the constant's name. Decoding compares
 * names exactly and substitutes darkGray for anything unmatched, so a new server-side scheme name
 * still produces a usable value.
 */
package app.brarerix.serializers

import dk.brarono.consumption_overview_domain.BrareRixColorScheme
import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BrareRixColorSchemeSerializer: KSerializer<BrareRixColorScheme>{
    override val descriptor = va_2.a("ColorScheme", PrimitiveKind.STRING)

    // Unknown names fall back to darkGray.
    override fun deserialize(decoder: Decoder): BrareRixColorScheme {
        val name = decoder.decodeString()
        // Case counts: "DarkGray" matches no constant here and so takes the fallback.
        return BrareRixColorScheme.entries.firstOrNull{ it.name == name} ?: BrareRixColorScheme.darkGray
    }
    override fun serialize(
        encoder: Encoder,
        value: BrareRixColorScheme
    ) = encoder.encodeString(value.name)
}

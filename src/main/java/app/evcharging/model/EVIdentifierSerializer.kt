/*
 * Converts an EVIdentifier to and from a plain string. Deserialize wraps the decoded string and
 * serialize writes the wrapped value back, so a round trip keeps the text unchanged.
 */
package app.evcharging.model

import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EVIdentifierSerializer : KSerializer<EVIdentifier> {
    override val descriptor: SerialDescriptor = va_2.a("EVIdentifier", vz.e_2.j)
    /**
     * Any string is accepted as is, including an empty one, with no format check.
     */
    override fun deserialize(decoder: Decoder): EVIdentifier {
        return EVIdentifier(
            decoder.decodeString(),
        )
    }

    override fun serialize(encoder: Encoder, value: EVIdentifier) {
        encoder.encodeString(value.value)
    }
}

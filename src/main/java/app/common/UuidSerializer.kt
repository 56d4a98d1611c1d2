/*
 * Encodes UUIDs as their standard hyphenated string and parses them back from it.
 */
package app.common

import kotlinx.serialization.descriptors.PrimitiveKind
import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UuidSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = va_2.a(
        "UUID", 
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
    /**
     * UUID.fromString throws IllegalArgumentException on malformed text. The exception is not
     * caught here, so decoding fails.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}

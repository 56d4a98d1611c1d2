/*
 * Serializes a map from strings to dates. Keys are written as plain strings and values through the
 * fallback date serializer.
 */
package app.common

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringMapSerializer : KSerializer<Map<String, Date>?> {
    private val mapSerializer: KSerializer<Map<String, Date>>
    override val descriptor: SerialDescriptor
    init {
        // Values use FallbackDateSerializer, so an unreadable date in the input becomes the
        // current moment instead of failing the whole map.
        mapSerializer = MapSerializer(
            String.serializer(),
            FallbackDateSerializer
        )
        descriptor = mapSerializer.descriptor
    }

    override fun serialize(encoder: Encoder, value: Map<String, Date>?) {
        // A null map writes nothing to the encoder.
        if (value == null) return
        mapSerializer.serialize(encoder, value)
    }

    /**
     * Decoding always produces a map and never null.
     */
    override fun deserialize(decoder: Decoder): Map<String, Date> = mapSerializer.deserialize(decoder)
}

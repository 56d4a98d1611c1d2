package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of a list whose elements [elementSerializer] reads and writes. [kind] picks the
 * collection form; 0, the form every caller asks for, is a list (encoded as a JSON array, decoded
 * into an ArrayList).
 */
class ListOfSerializer<T>(elementSerializer: KSerializer<T>, val kind: Int) : KSerializer<List<T>> {

    private val delegate: KSerializer<List<T>> = when (kind) {
        0 -> ListSerializer(elementSerializer)
        else -> throw IllegalArgumentException("No collection serializer of kind $kind")
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: List<T>) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<T> = delegate.deserialize(decoder)
}

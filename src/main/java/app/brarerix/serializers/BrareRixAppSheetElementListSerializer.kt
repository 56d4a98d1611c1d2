package app.brarerix.serializers

import dk.brarono.consumption_overview_domain.BrareRixAppSheetElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Wraps a list serializer so each element is dispatched by
 * BrareRixAppSheetElementSerializer. The descriptor is shared, so the value reads and
 * writes as a plain JSON array.
 */
object BrareRixAppSheetElementListSerializer : KSerializer<List<BrareRixAppSheetElement>> {
    private val listSerializer = ListSerializer(BrareRixAppSheetElementSerializer)
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<BrareRixAppSheetElement> {
        return listSerializer.deserialize(decoder)
    }
    override fun serialize(encoder: Encoder, value: List<BrareRixAppSheetElement>) {
        listSerializer.serialize(encoder, value)
    }
}

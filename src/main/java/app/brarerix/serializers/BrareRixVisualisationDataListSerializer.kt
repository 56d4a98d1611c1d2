/*
 * Handles List<VisualisationData> by delegating both directions to a ListSerializer over
 * BrareRixVisualisationDataSerializer, so each array element picks its own chart subtype.
 */
package app.brarerix.serializers

import dk.brarono.consumption_overview_domain.VisualisationData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * List wrapper whose elements go through BrareRixVisualisationDataSerializer. One
 * unrecognised entry throws and fails the whole list.
 */
object BrareRixVisualisationDataListSerializer : KSerializer<List<VisualisationData>> {
    private val listSerializer = ListSerializer(BrareRixVisualisationDataSerializer)
    /**
     * Reusing the inner descriptor makes the value appear to formats as an ordinary list.
     */
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<VisualisationData> {
        // Elements decode in array order, and an empty array gives an empty list.
        return listSerializer.deserialize(decoder)
    }
    override fun serialize(encoder: Encoder, value: List<VisualisationData>) {
        listSerializer.serialize(encoder, value)
    }
}

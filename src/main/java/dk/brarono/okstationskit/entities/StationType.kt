/*
 * Maps each station kind to an integer code for kotlinx.serialization. Encoding writes the
 * constant's rawValue; decoding turns 1 and 2 into ok and truck and every other integer into
 * unknown.
 */
package dk.brarono.okstationskit.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = StationType.StationTypeSerializer::class)
enum class StationType(
    val rawValue: Int,
) {
    unknown(-1),
    ok(1),
    truck(2),
    ;

    companion object {
        /**
         * Picks uniformly among all three constants, so unknown can be returned as well as ok and
         * truck.
         */
        fun random(): StationType = StationType.values().random()
    }

    internal object StationTypeSerializer : KSerializer<StationType> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("StationType", PrimitiveKind.INT)

        override fun deserialize(decoder: Decoder): StationType {
            // Any code other than 1 or 2, including -1, decodes to unknown instead of failing, so
            // new server values never break parsing.
            return when (decoder.decodeInt()) {
                1 -> ok
                2 -> truck
                else -> unknown
            }
        }

        override fun serialize(
            encoder: Encoder,
            value: StationType,
        ) {
            // unknown encodes as -1, which decodes back to unknown.
            encoder.encodeInt(value.rawValue)
        }
    }
}

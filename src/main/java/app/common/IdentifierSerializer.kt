/*
 * Encodes an OKIdentifier as a single string primitive and decodes by passing the string to the
 * OKIdentifier constructor, so decoding "ABC" yields an identifier whose value is "abc".
 */
package app.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IdentifierSerializer : KSerializer<OKIdentifier>{

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Identifier", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OKIdentifier = OKIdentifier(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: OKIdentifier){
        encoder.encodeString(value.value)
    }

}

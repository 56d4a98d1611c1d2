/*
 * Converts EVPlug values to and from a string. Decoding maps known plug names onto the enum cases,
 * and anything unrecognized becomes OtherType rather than failing.
 */
package app.evcharging.model

import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import dk.brarono.evcharging.shared.entities.EVPlug
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EVPlugSerializer : KSerializer<EVPlug> {
    override val descriptor: SerialDescriptor = va_2.a("EVPlug", vz.e_2.j)
    override fun deserialize(decoder: Decoder): EVPlug {
        // Matching is case-insensitive: "CCS2" lowercases to "ccs2" and gives CCS, while "J1772"
        // gives OtherType.
        return when (decoder.decodeString().lowercase()) {
            "ccs", "ccs1", "ccs2" -> EVPlug.CCS
            "type2" -> EVPlug.Type2
            "chademo" -> EVPlug.CHAdeMO
            else -> EVPlug.OtherType
        }
    }

    override fun serialize(encoder: Encoder, value: EVPlug) {
        // The toString text is read back through the lowercase match above, so only forms listed
        // there return to CCS, Type2 or CHAdeMO.
        encoder.encodeString(value.toString())
    }
}

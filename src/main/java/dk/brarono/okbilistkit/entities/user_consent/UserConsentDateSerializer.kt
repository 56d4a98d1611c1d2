/*
 * Lets kotlinx.serialization write a Date as a single long of milliseconds since the epoch and
 * rebuild it from that long. The round trip keeps the exact millisecond.
 */
package dk.brarono.okbilistkit.entities.user_consent

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import xz.e1_2

class UserConsentDateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor =
        e1_2("java.util.Date", null, 0)

    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeLong(value.time)
    }
}

/*
 * Reads and writes schedule dates with millisecond precision and an ISO offset, using the shared
 * `isoMillisFormat`. It has no fallback formats.
 */
package app.common

import kotlinx.serialization.descriptors.PrimitiveKind
import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ScheduleDateSerializer : KSerializer<Date?> {
    override val descriptor: SerialDescriptor = va_2.a(
        "ScheduleRennoFenDate",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: Date?) =
        encoder.encodeString(DateFormatters.isoMillisFormat.format(value))

    override fun deserialize(decoder: Decoder): Date? {
        val dateString = decoder.decodeString()

        return try {
            // The text must match the three-digit millisecond pattern with an offset such as
            // "+01:00" or "Z". Otherwise the ParseException is caught and the date is null.
            DateFormatters.isoMillisFormat.parse(dateString)
        } catch (e: Exception) {
            null
        }
    }
}

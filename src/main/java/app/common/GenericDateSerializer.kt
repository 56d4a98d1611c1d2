/*
 * Nullable variant of the date serializer. A null date is encoded as null, and text that no shared
 * parser accepts decodes to null rather than to the current time.
 */
package app.common

import kotlinx.serialization.descriptors.PrimitiveKind
import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GenericDateSerializer : KSerializer<Date?> {
    private val formatter: SimpleDateFormat = DateFormatters.isoMicrosFormat

    private val parsers: ArrayList<DateFormat> = DateFormatters.parsers

    override val descriptor: SerialDescriptor = va_2.a(
        "GenericDate",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: Date?) =
        if (value == null) encoder.encodeNull() else encoder.encodeString(formatter.format(value))

    override fun deserialize(decoder: Decoder): Date? {
        val dateString = decoder.decodeString()
        
        // Try each parser in order
        for (format in parsers) {
            try {
                // Parsers are tried in list order, and the first one that accepts the text decides
                // the result.
                return format.parse(dateString)
            } catch (e: Exception) {
                continue
            }
        }
        
        // Every format rejected the text.
        return null
    }
}

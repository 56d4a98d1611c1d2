/*
 * Serializes non-null dates as strings in the seven-digit fraction format. It reads them back by
 * trying each shared parser, so decoding never fails.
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

object FallbackDateSerializer : KSerializer<Date> {
    private val formatter: SimpleDateFormat = DateFormatters.isoMicrosFormat

    private val parsers: ArrayList<DateFormat> = DateFormatters.parsers

    override val descriptor: SerialDescriptor = va_2.a(
        "GenericDate",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(formatter.format(value))

    override fun deserialize(decoder: Decoder): Date {
        return try {
            val dateString = decoder.decodeString()
            
            // Try each parser in order
            for (format in parsers) {
                try {
                    // The first format that parses the string supplies the result. A
                    // ParseException moves on to the next format.
                    return format.parse(dateString)
                } catch (e: Exception) {
                    continue
                }
            }
            
            // No format accepted the text, so the current moment stands in for it.
            Date()
        } catch (e: Exception) {
            // Any failure while decoding the string itself also yields the current moment.
            Date()
        }
    }
}

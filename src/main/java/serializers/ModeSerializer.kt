/*
 * One string-encoded serializer whose mode picks the handled type. Mode 0 reads
 * certificate-transparency Hostname values, mode 1 parses RFC 3339 text into an Instant, and mode
 * 2 reads and writes ArrivalSorting by constant name. The mode is fixed per instance and selects
 * both the descriptor name and the branch taken in deserialize and serialize. Modes 0 and 1 only
 * decode, and encoding with them throws IllegalStateException. The file-wide suppression silences
 * visibility errors on the imported library types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import com.appmattus.certificatetransparency.internal.loglist.model.v3.Hostname
import dk.brarono.feature.common.frontpage.ArrivalSorting
import datetime.Rfc3339
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import kotlin.math.pow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ModeSerializer(val mode: Int) : KSerializer<Any> {

    /**
     * Mode 0, and any mode other than 1 or 2, uses the Hostname descriptor name.
     */
    override val descriptor = when (mode) {
        1 -> {
            PrimitiveSerialDescriptor("Rfc3339", PrimitiveKind.STRING)
        }
        2 -> {
            PrimitiveSerialDescriptor(ArrivalSorting::class.simpleName!!, PrimitiveKind.STRING)
        }
        else -> {
            PrimitiveSerialDescriptor("Hostname", PrimitiveKind.STRING)
        }
    }

    override fun deserialize(decoder: Decoder): Any {
        return when (mode) {
            0 -> {
                Hostname(decoder.decodeString())
            }
            1 -> {
                parseRfc3339(decoder.decodeString())
            }
            else -> {
                // An unknown name and any failure while decoding the string are both caught,
                // yielding Fuel instead of an error.
                try {
                    ArrivalSorting.valueOf(decoder.decodeString())
                } catch (t: Throwable) {
                    ArrivalSorting.Fuel
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (mode) {
            0 -> {
                error("Serialization not supported")
            }
            1 -> {
                error("Serialization not supported")
            }
            else -> {
                // A value of another type fails here with ClassCastException.
                val arrivalSorting = (value as ArrivalSorting)
                encoder.encodeString(arrivalSorting.name)
            }
        }
    }

    private fun parseRfc3339(text: String): Instant {
        // The regex groups are used as follows: 1–3 date, 4 whole time part, 5–7 clock fields, 8
        // fraction with its dot, 9 zone, 10 offset sign, and 11–12 offset hours and minutes.
        val result = Rfc3339.regex.find(text)
            ?: throw NumberFormatException("Invalid RFC3339 date/time format: $text")

        val year = result.groupValues[1].toInt()
        val month = result.groupValues[2].toInt()
        val day = result.groupValues[3].toInt()

        val hasTime = result.groupValues[4].isNotEmpty()
        val hasTimeZone = result.groupValues[9].isNotEmpty()

        if (hasTimeZone && !hasTime) {
            throw NumberFormatException("Invalid RFC33339 date/time format, cannot specify time zone shift without specifying time: $text")
        }

        val time = if (hasTime) {
            val nanoSeconds = result.groupValues[8].ifEmpty { ".000" }.substring(1)
            // Scales the digits to whole milliseconds, then to nanoseconds. For example, "123456"
            // gives 123456 / 10^3 = 123 ms = 123000000 ns, and "5" gives 5 / 10^-2 = 500 ms; finer
            // digits are truncated.
            val fraction: Int = (nanoSeconds.toDouble() / 10.0.pow(nanoSeconds.length.toDouble() - 3)).toInt() * 1_000_000

            LocalTime.of(
                result.groupValues[5].toInt(), // hour
                result.groupValues[6].toInt(), // minute
                result.groupValues[7].toInt(), // second
                fraction
            )
        } else {
            // A date alone maps to midnight.
            LocalTime.MIN
        }

        val timeZoneMinutes =
            if (hasTimeZone && (result.groupValues[9][0].uppercaseChar() != 'Z')) {
                val hours = result.groupValues[11].toInt()
                val minutes = result.groupValues[12].toInt()
                // Negative offset when the sign is '-'
                val signFactor = if (result.groupValues[10][0] == '-') -1 else 1
                (hours * 60 + minutes) * signFactor
            } else {
                0
            }

        // The wall time is read as UTC and the offset is then subtracted, so 10:00+02:00 becomes
        // 08:00Z. A Z or missing zone subtracts nothing.
        return LocalDate.of(year, month, day)
            .atTime(time)
            .toInstant(ZoneOffset.UTC)
            .minus(Duration.ofMinutes(timeZoneMinutes.toLong()))
    }
}

/** ModeSerializer for ArrivalSorting, as an object: a class named by @Serializable(with) takes no arguments. */
object ArrivalSortingSerializer : KSerializer<Any> by ModeSerializer(2)

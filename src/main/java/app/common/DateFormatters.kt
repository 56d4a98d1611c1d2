/*
 * Holds shared date formats for the date serializers and a time-of-day helper. `parsers` lists the
 * formats that the fallback and generic serializers try in order, and `isoMicrosFormat` is the
 * format they write with. `toTimeString` uses java.time instead and never throws.
 */
package app.common

import app.logging.AutoStartLogger
import java.text.DateFormat
import java.text.FieldPosition
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatters {
    val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale("da"))
    val isoOffsetFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("da"))
    val isoMillisFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale("da"))
    /**
     * The seven digits are a fraction of the second, while S counts milliseconds: the fraction is
     * read and written as its first three digits, the milliseconds ("1230000" is 123 ms).
     */
    val isoMicrosFormat = object : SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ", Locale("da")) {
        // Matches the first run of digits after a dot, which is the fraction of the second in the
        // ISO texts these formats handle.
        private val fraction = Regex("""\.(\d+)""")

        // The fraction is cut or padded to three digits, then left-padded to seven digits, so the
        // seven S letters read it as milliseconds. ".5" becomes "0000500" (500 ms), and ".1234567"
        // becomes "0000123" (123 ms).
        override fun parse(text: String, pos: ParsePosition): Date? =
            super.parse(fraction.replace(text) { "." + it.groupValues[1].take(3).padEnd(3, '0').padStart(7, '0') }, pos)

        // The parent writes milliseconds padded to seven digits, such as "0000123". The last three
        // digits followed by "0000" turn this back into a fraction, "1230000".
        override fun format(date: Date, toAppendTo: StringBuffer, pos: FieldPosition): StringBuffer =
            toAppendTo.append(fraction.replace(super.format(date, StringBuffer(), pos)) { "." + it.groupValues[1].takeLast(3) + "0000" })
    }
    private val defaultFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale("da"))

    private val iso6MicrosFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale("da"))
    /**
     * Month-name patterns exist for the default locale, Danish and English, so abbreviated month
     * names in any of these can be parsed. The 2-digit variants expect a zero-padded day.
     */
    private val monthDateTimeAmPmFormat = SimpleDateFormat("MMM d, yyyy HH:mm:ss a")
    private val monthDateTimeAmPmFormatDanish = SimpleDateFormat("MMM d, yyyy HH:mm:ss a", Locale("da"))
    private val monthDateTimeFormatDanish = SimpleDateFormat("MMM d, yyyy HH:mm:ss", Locale("da"))
    private val monthDateTimeFormatDanish2Digits = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale("da"))
    private val monthDateTimeFormatEnglish2Digits = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH)
    private val monthDateTimeFormat = SimpleDateFormat("MMM d, yyyy HH:mm:ss")
    private val userPassDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("da")).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Callers take the first format that parses without throwing. DateFormat.parse(String)
     * succeeds when only a prefix of the text matches, so the order of this list decides which
     * format wins.
     */
    val parsers = arrayListOf<DateFormat>(isoMicrosFormat, iso6MicrosFormat, dateTimeFormat, monthDateTimeAmPmFormat, monthDateTimeAmPmFormatDanish, monthDateTimeFormatDanish, monthDateTimeFormatDanish2Digits, monthDateTimeFormatEnglish2Digits, monthDateTimeFormat, isoOffsetFormat, defaultFormat, iso6MicrosFormat)
    private val parsersToLocal = arrayListOf<DateFormat>(isoOffsetFormat, isoMicrosFormat, iso6MicrosFormat, iso6MicrosFormat)

    /**
     * Expects six fraction digits and an offset such as "+02:00", and shows the wall time in the
     * device zone. With a device zone of UTC, "…T10:15:00.000000+02:00" gives "08:15".
     */
    fun toTimeString(timestamp: String): String {
        return try {
            val formatter =  DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")
            val dateTime = ZonedDateTime.parse(timestamp, formatter)
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
            dateTime.format(timeFormatter)
        } catch (error:Throwable) {
            AutoStartLogger.atError("[DateFormatters] Date parsing error")
            // On any parse failure the current device time is returned in the same "HH:mm" shape,
            // so callers always get a displayable string.
            ZonedDateTime.now(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"))
        }
    }
}

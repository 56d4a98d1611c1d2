/*
 * Checks that isoMicrosFormat reads a seven-digit fraction as part of the second, and writes the
 * fraction padded to seven digits.
 */
package app.common

import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The shared date formats the app's date serializers read and write. */
class DateFormattersTest {

    @Test
    fun sevenDigitFractionIsAFractionOfTheSecond() {
        val parsed = DateFormatters.isoMicrosFormat.parse("2026-01-01T00:00:00.1234567+0000")
        // Date keeps only milliseconds, so .1234567 parses to .123 and the 4567 is dropped.
        assertEquals(Instant.parse("2026-01-01T00:00:00.123Z"), parsed!!.toInstant())
        val written = DateFormatters.isoMicrosFormat.format(Date.from(Instant.parse("2026-01-01T00:00:00.123Z")))
        // Writing 123 ms gives .1230000: the three millisecond digits followed by four zeros.
        assertTrue(written, written.contains(":00.1230000"))
    }
}

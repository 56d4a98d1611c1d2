/*
 * Produces a random Date whose year is drawn from 1999 to 2020, and strings suffixed with a fresh
 * random UUID.
 */
package app.common

import java.util.Calendar
import java.util.Date
import java.util.UUID

object DateUtils2 {
    public fun randomDate(): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(
            IntRange(1999, 2020).random(),
            IntRange(0, 11).random(),
            IntRange(1, 25).random(),
            IntRange(1, 24).random(),
            IntRange(1, 60).random(),
            IntRange(1, 60).random()
        )
        return calendar.getTime()
    }

    /**
     * With s "a" and the default symbol the result is "a - <uuid>"; when both are empty it is a
     * space followed by the UUID.
     */
    public fun joinWithUuid(s: String, symbol: String = "-"): String = "${s} ${symbol}${if (symbol.isEmpty() && s.isEmpty()) "" else " "}${UUID.randomUUID()}"

}

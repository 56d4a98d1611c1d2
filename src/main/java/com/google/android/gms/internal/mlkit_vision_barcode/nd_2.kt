package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import android.text.format.DateUtils
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The app's own date and time helpers (placed in this package by the shrinker). Times are read,
 * compared and shown in Danish local time (Europe/Copenhagen) whatever the device's zone is; times
 * for the backends are written as ISO 8601 with the offset.
 */
object nd_2 {
    private val zone: ZoneId = ZoneId.of("Europe/Copenhagen")
    private val locale = Locale("da")

    /** The hour at which the next day's electricity prices are published (Danish time). */
    private const val PRICE_PUBLISH_HOUR = 13

    /** How long an expired session still counts as recently expired. */
    private const val RECENTLY_EXPIRED_SECONDS = 900

    private val isoSecondsFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT)
    private val isoMillisFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT)
    private val receiptFormatter = DateTimeFormatter.ofPattern("dd. MMM yyyy HH:mm", Locale("da"))
    private val displayFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", Locale("da"))
    private val deviceTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss", Locale("da"))

    private fun zoned(date: Date): ZonedDateTime = date.toInstant().atZone(zone)

    private fun dateOf(time: ZonedDateTime): Date = Date.from(time.toInstant())

    /** [date] moved by [seconds] (negative moves back). */
    @JvmStatic
    fun a(date: Date, seconds: Int): Date = Date(date.time + seconds * 1000L)

    /** A calendar in Danish local time, set to now. */
    @JvmStatic
    fun b(): Calendar = Calendar.getInstance(TimeZone.getTimeZone(zone), locale)

    /** [date] written with [pattern] in Danish, in Danish local time. */
    @JvmStatic
    fun c(date: Date, pattern: String): String = s(date, pattern)

    /** [date] (now when null) cut to the whole minute. */
    @JvmStatic
    fun d(date: Date?): Date {
        val time = date?.time ?: System.currentTimeMillis()
        return Date(time - Math.floorMod(time, 60_000L))
    }

    /** The time from [from] to [to]; negative when [to] lies before [from]. */
    @JvmStatic
    fun e(from: Date, to: Date): Duration = Duration.between(from.toInstant(), to.toInstant())

    /** [date] with seconds, as shown in the diagnostics. */
    @JvmStatic
    fun f(date: Date): String = deviceTimeFormatter.format(zoned(date))

    /** Whole hours between [from] and [to] (a duration's hours). */
    @JvmStatic
    fun g(from: Date, to: Date): Int = TimeUnit.MILLISECONDS.toHours(abs(to.time - from.time)).toInt()

    /** True when [date] lies after [other]. */
    @JvmStatic
    fun h(date: Date, other: Date): Boolean = date.after(other)

    /** True when [date] has passed, less than 15 minutes ago. */
    @JvmStatic
    fun i(date: Date): Boolean {
        val now = Date()
        return !date.after(now) && now.before(a(date, RECENTLY_EXPIRED_SECONDS))
    }

    /** True when both dates fall on the same day in Danish local time. */
    @JvmStatic
    fun j(first: Date, second: Date): Boolean =
        zoned(first).toLocalDate() == zoned(second).toLocalDate()

    /** True when both dates fall in the same hour of the same day in Danish local time. */
    @JvmStatic
    fun k(first: Date, second: Date): Boolean =
        zoned(first).truncatedTo(ChronoUnit.HOURS) == zoned(second).truncatedTo(ChronoUnit.HOURS)

    /** True when [date] falls tomorrow in Danish local time. */
    @JvmStatic
    fun l(date: Date): Boolean =
        zoned(date).toLocalDate() == ZonedDateTime.now(zone).toLocalDate().plusDays(1)

    /** [date] written by [DateUtils.formatDateTime] with [flags] (`DateUtils.FORMAT_*`). */
    @JvmStatic
    fun n(date: Date, context: Context, flags: Int): String =
        DateUtils.formatDateTime(context, date.time, flags)

    /** [date] as shown on a receipt: "12. Dec. 2025 14:30". */
    @JvmStatic
    fun o(date: Date): String {
        val text = receiptFormatter.format(zoned(date))
        val i = text.indexOfFirst { it.isLetter() }
        return if (i < 0) text else text.substring(0, i) + text[i].titlecase(locale) + text.substring(i + 1)
    }

    /** The clock time of [date]: "14:30". */
    @JvmStatic
    fun p(date: Date): String = s(date, "HH:mm")

    /** Whole minutes from [from] to [to]; null when either is missing. */
    @JvmStatic
    fun q(from: Date?, to: Date?): Int? {
        if (from == null || to == null) return null
        return TimeUnit.MILLISECONDS.toMinutes(to.time - from.time).toInt()
    }

    /** Minutes between [from] and [to] beyond the whole hours ([g]). */
    @JvmStatic
    fun r(from: Date, to: Date): Int = (TimeUnit.MILLISECONDS.toMinutes(abs(from.time - to.time)) % 60).toInt()

    /** [date] written with [pattern] in Danish, in Danish local time. */
    @JvmStatic
    fun s(date: Date, pattern: String): String =
        DateTimeFormatter.ofPattern(pattern, locale).format(zoned(date))

    /** The clock time of [date]: "14:30". */
    @JvmStatic
    fun t(date: Date): String = p(date)

    /** [date] for the backends, ISO 8601 to the second with offset. */
    @JvmStatic
    fun u(date: Date): String = isoSecondsFormatter.format(zoned(date))

    /** [date] for the backends, ISO 8601 to the millisecond with offset. */
    @JvmStatic
    fun v(date: Date): String = isoMillisFormatter.format(zoned(date))

    /**
     * Reads a date the backends wrote: ISO 8601 with an offset, an ISO local date-time (read as
     * Danish local time), or any format the app's parsers ([md_2.d]) accept.
     */
    @JvmStatic
    fun w(dateString: String): Date = parse(dateString)
        ?: throw IllegalArgumentException("Unparseable date: \"$dateString\"")

    /** Reads a server time; see [w]. */
    @JvmStatic
    fun x(dateString: String): Date = w(dateString)

    private fun parse(dateString: String): Date? {
        val text = dateString.trim()
        try {
            return Date.from(OffsetDateTime.parse(text).toInstant())
        } catch (e: DateTimeParseException) {
        }
        try {
            return Date.from(Instant.parse(text))
        } catch (e: DateTimeParseException) {
        }
        try {
            return Date.from(LocalDateTime.parse(text).atZone(zone).toInstant())
        } catch (e: DateTimeParseException) {
        }
        return md_2.d(text)
    }

    /** [date] put on the 5-minute grid of the time picker (rounded down, seconds cleared). */
    @JvmStatic
    fun y(date: Date): Date {
        val time = zoned(date).truncatedTo(ChronoUnit.MINUTES)
        return dateOf(time.withMinute(time.minute - time.minute % 5))
    }

    /**
     * When a parking ends: the clock time on the day itself, else the date and the clock time, as
     * the device writes them.
     */
    @JvmStatic
    fun z(context: Context, date: Date): String {
        val flags = if (j(date, Date())) {
            DateUtils.FORMAT_SHOW_TIME
        } else {
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        }
        return DateUtils.formatDateTime(context, date.time, flags)
    }

    /** [date] as shown in a charging receipt: "12.12.2025 14:30". */
    @JvmStatic
    fun A(date: Date): String = displayFormatter.format(zoned(date))

    /** The clock time of [date]: "14:30". */
    @JvmStatic
    fun B(date: Date): String = p(date)

    /** [date] as a Danish local date-time. */
    @JvmStatic
    fun C(date: Date): LocalDateTime = LocalDateTime.ofInstant(date.toInstant(), zone)

    /** The start of the hour of [date], moved by [hours]. */
    @JvmStatic
    fun D(date: Date, hours: Int): Date =
        dateOf(zoned(date).truncatedTo(ChronoUnit.HOURS).plusHours(hours.toLong()))

    /** The weekday, date and clock time of [date], as the device writes them. */
    @JvmStatic
    fun E(context: Context, date: Date): String = DateUtils.formatDateTime(
        context,
        date.time,
        DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
    )

    /** The time on the day of [date] at which the next day's prices are published. */
    @JvmStatic
    fun F(date: Date): Date =
        dateOf(zoned(date).truncatedTo(ChronoUnit.DAYS).withHour(PRICE_PUBLISH_HOUR))
}

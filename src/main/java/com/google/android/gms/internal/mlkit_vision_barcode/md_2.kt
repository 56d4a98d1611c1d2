package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import android.text.format.DateUtils
import app.bindings.AppContext
import app.common.DateFormatters
import dk.ok.android.obrono.R
import okio.a_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's own date helpers (placed in this package by the shrinker): date strings from the
 * backends are read with the app's parsers, dates are written in the app's serializer format, and
 * shown to the user as day.month.year; and the parking backend's error codes that no extension or
 * restart of a parking can get past, with their messages.
 */
object md_2 {
    private val displayDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale("da"))

    /**
     * Parses [dateString] with the first of [DateFormatters.parsers] that accepts it; null when the
     * string is null, blank or no parser accepts it.
     */
    @JvmStatic
    fun d(dateString: String?): Date? {
        if (dateString.isNullOrBlank()) return null
        for (format in DateFormatters.parsers) {
            try {
                synchronized(format) { return format.parse(dateString) }
            } catch (e: Exception) {
                continue
            }
        }
        return null
    }

    /**
     * The date of [dateString] as shown to the user ("31.12.2025"); a string that doesn't parse is
     * shown as it is, and null as empty.
     */
    @JvmStatic
    fun e(dateString: String?): String {
        val date = d(dateString) ?: return dateString ?: ""
        return synchronized(displayDateFormat) { displayDateFormat.format(date) }
    }

    /**
     * [date] in the format the app writes dates in, which [d] reads back.
     */
    @JvmStatic
    fun f(date: Date): String =
        synchronized(DateFormatters.isoMicrosFormat) { DateFormatters.isoMicrosFormat.format(date) }

    /**
     * The date and time of [dateString] as a receipt card shows them, in the language and clock
     * format of [context] (date with year, and time); a string that doesn't parse is shown as it
     * is, and null as empty.
     */
    @JvmStatic
    fun g(context: Context, dateString: String?): String {
        val date = d(dateString) ?: return dateString ?: ""
        return DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
        )
    }

    /** The parking can't be extended (7500). */
    private const val PARKING_CAN_NOT_EXTEND = 7500

    /** The parking area id is not valid (the transaction errors the error mapper groups). */
    private val INVALID_PARKING_AREA_CODES = setOf(110530, 110531, 110533, 110541)

    /**
     * Whether the parking backend's error [code] is one that trying again can't get past: the
     * parking can't be extended, or its area id is not valid.
     */
    @JvmStatic
    fun a(code: Int): Boolean = code == PARKING_CAN_NOT_EXTEND || code in INVALID_PARKING_AREA_CODES

    /**
     * The message shown for the parking error [code], with the code appended as the error mapper
     * does; null for a code [a] doesn't name.
     */
    @JvmStatic
    fun b(code: Int): String? = when {
        code == PARKING_CAN_NOT_EXTEND ->
            AppContext.get().getString(R.string.ERROR_MESSAGE_PARKING_CAN_NOT_EXTEND, a_2.d(code))
        code in INVALID_PARKING_AREA_CODES ->
            AppContext.get().getString(R.string.invalid_parking_area_id, a_2.d(code))
        else -> null
    }
}

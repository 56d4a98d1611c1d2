package com.google.android.gms.internal.mlkit_vision_barcode

import app.common.DateFormatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's own date helpers (placed in this package by the shrinker): date strings from the
 * backends are read with the app's parsers, dates are written in the app's serializer format, and
 * shown to the user as day.month.year.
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
}

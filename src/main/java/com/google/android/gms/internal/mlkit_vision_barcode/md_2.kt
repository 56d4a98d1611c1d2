package com.google.android.gms.internal.mlkit_vision_barcode

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's date helpers (minified name): reads the dates the servers send as text, writes dates
 * in the server form and shows a date to the user.
 */
object md_2 {
    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
    private const val DISPLAY_PATTERN = "dd.MM.yyyy"

    // Tried in order; the first that reads the whole text wins.
    private val PARSE_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        SERVER_PATTERN,
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd",
        "dd-MM-yyyy HH:mm:ss",
        DISPLAY_PATTERN
    )

    /** Reads [text] as a date; null when it is null, blank or in no known form. */
    @JvmStatic
    fun d(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        for (pattern in PARSE_PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale("da")).apply { isLenient = false }
            val position = java.text.ParsePosition(0)
            val date = format.parse(text, position)
            if (date != null && position.index == text.length) return date
        }
        return null
    }

    /** The date in [text] as the user reads it (dd.MM.yyyy); empty when it can't be read. */
    @JvmStatic
    fun e(text: String?): String {
        val date = d(text) ?: return ""
        return SimpleDateFormat(DISPLAY_PATTERN, Locale("da")).format(date)
    }

    /** [date] in the form the servers use, which [d] reads back. */
    @JvmStatic
    fun f(date: Date): String = SimpleDateFormat(SERVER_PATTERN, Locale("da")).format(date)
}

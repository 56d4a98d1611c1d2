package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

/**
 * The text of a scheduled charging period; the app's own helper, placed in this package by the
 * shrinker.
 */
object he_2 {
    /**
     * The period from [start] to [end] as two lines: the start's day, then the start and end
     * times (with the end's day too when it falls on another day). Null when either end of the
     * period is missing.
     */
    @JvmStatic
    fun b(context: Context, start: Date?, end: Date?): String? {
        if (start == null || end == null) return null
        val day = DateUtils.formatDateTime(
            context,
            start.time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL,
        )
        val times = DateUtils.formatDateRange(
            context,
            start.time,
            end.time,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL,
        )
        return "$day\n$times"
    }
}

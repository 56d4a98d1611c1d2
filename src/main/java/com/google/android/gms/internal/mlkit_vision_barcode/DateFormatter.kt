package com.google.android.gms.internal.mlkit_vision_barcode

import java.time.ZoneId
import java.util.Date

/**
 * The app's own date comparisons (placed in this package by the shrinker). Days are calendar days
 * in Danish local time (Europe/Copenhagen), as the app's other date helpers count them.
 */
object DateFormatter {
    private val zone: ZoneId = ZoneId.of("Europe/Copenhagen")

    /** Whether [first] and [second] fall on the same calendar day. */
    fun isSameDay(first: Date, second: Date): Boolean =
        first.toInstant().atZone(zone).toLocalDate() == second.toInstant().atZone(zone).toLocalDate()
}

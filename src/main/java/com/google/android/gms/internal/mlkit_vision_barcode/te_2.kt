package com.google.android.gms.internal.mlkit_vision_barcode

import app.chart.draw.PriceChartSettings
import chart.bar.SimpleBarChartData
import java.util.Date

/**
 * The app's own price-chart helper (placed in this package by the shrinker): the chart's time grid.
 */
object te_2 {
    /**
     * One time per chart slot ([PriceChartSettings.totalSlots]), from the first entry's time on, a
     * slot apart: the step between the first two entries, or an hour when there are fewer. Slots
     * past the last entry get the times that follow it. No entries give no times.
     */
    @JvmStatic
    fun a(data: SimpleBarChartData, settings: PriceChartSettings): ArrayList<Date> {
        val times = ArrayList<Date>()
        val entries = data.entries
        if (entries.isEmpty()) return times
        val start = entries[0].time.time
        val step = if (entries.size > 1) entries[1].time.time - start else 60 * 60 * 1000L
        val last = entries[entries.size - 1].time.time
        for (i in 0 until maxOf(settings.totalSlots, entries.size)) {
            times.add(if (i < entries.size) entries[i].time else Date(last + (i - entries.size + 1) * step))
        }
        return times
    }
}

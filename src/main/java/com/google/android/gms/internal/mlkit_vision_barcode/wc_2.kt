package com.google.android.gms.internal.mlkit_vision_barcode

import android.widget.NumberPicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.viewinterop.AndroidView
import app.picker.RennoFenScheduleTimePickerPage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The app's own class placed in this package by the shrinker: the day selector of the schedule's
 * time sheet.
 */
object wc_2 {
    /**
     * A spinner of the days from [page]'s minDate to its maxDate (such as "tor. 17. dec."),
     * starting at the page's day. Picking a day hands [onChange] the page whose defaultDate is that
     * day at the page's time of day; the spinner can be used only while [enabled].
     */
    @JvmStatic
    @Composable
    fun a(
        page: RennoFenScheduleTimePickerPage,
        onChange: (RennoFenScheduleTimePickerPage) -> Unit,
        enabled: Boolean,
    ) {
        val days = daysBetween(page.minDate, page.maxDate)
        val currentPage = rememberUpdatedState(page)
        val format = SimpleDateFormat("EEE d. MMM", Locale("da"))
        AndroidView(
            factory = { context ->
                NumberPicker(context).apply {
                    minValue = 0
                    maxValue = days.size - 1
                    displayedValues = days.map { format.format(it) }.toTypedArray()
                    wrapSelectorWheel = false
                    value = days.indexOfLast { !it.after(page.defaultDate) }.coerceAtLeast(0)
                    setOnValueChangedListener { _, _, index ->
                        val day = Calendar.getInstance().apply { time = days[index] }
                        val date = Calendar.getInstance().apply {
                            time = currentPage.value.defaultDate
                            set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
                        }
                        onChange(currentPage.value.copy(defaultDate = date.time))
                    }
                }
            },
            update = { spinner -> spinner.isEnabled = enabled },
        )
    }

    /** The starts of the days from [from]'s day to [to]'s day, both included (at least one day). */
    private fun daysBetween(from: Date, to: Date): List<Date> {
        val day = Calendar.getInstance().apply {
            time = from
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val days = mutableListOf(day.time)
        day.add(Calendar.DAY_OF_YEAR, 1)
        while (!day.time.after(to)) {
            days.add(day.time)
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        return days
    }
}

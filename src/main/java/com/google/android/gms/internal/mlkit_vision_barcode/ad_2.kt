package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.res.Resources
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import app.picker.RennoFenScheduleTimePickerPage
import app.picker.TimeChangeListener
import java.util.Calendar

/**
 * The app's own class placed in this package by the shrinker: the base of the app's shared kind
 * markers (ChargingStateKind), and in its companion the schedule's time picker [a].
 */
open class ad_2 {
    companion object {
        /**
         * The time picker of the schedule's time sheet: a 24-hour picker starting at [page]'s time,
         * whose minute spinner steps by quarter hours. Each change goes to [onTimeChanged] as hour
         * and minutes and to [timeChangedListener] (through [TimeChangeListener]); the picker can
         * be used only while [enabled].
         */
        @JvmStatic
        @Composable
        fun a(
            page: RennoFenScheduleTimePickerPage,
            timeChangedListener: TimePicker.OnTimeChangedListener,
            onTimeChanged: (Int, Int) -> Unit,
            enabled: Boolean,
        ) {
            AndroidView(
                factory = { context ->
                    // The layout's picker is in spinner mode, so the minute spinner below exists.
                    val layout = LayoutInflater.from(ContextThemeWrapper(context, dk.brarono.okbilistkit.R.style.DateTimePickerTheme))
                        .inflate(dk.ok.android.obrono.R.layout.time_picker_layout, null, false) as ViewGroup
                    layout.findViewById<TimePicker>(dk.ok.android.obrono.R.id.timePicker).also { layout.removeView(it) }.apply {
                        setIs24HourView(true)
                        hour = page.calendar.get(Calendar.HOUR_OF_DAY)
                        // The minute spinner shows 00, 15, 30 and 45: its value is a step index.
                        var minuteStep = 1
                        findViewById<NumberPicker>(Resources.getSystem().getIdentifier("minute", "id", "android"))?.let { spinner ->
                            spinner.minValue = 0
                            spinner.maxValue = 3
                            spinner.displayedValues = arrayOf("00", "15", "30", "45")
                            minuteStep = 15
                        }
                        minute = page.calendar.get(Calendar.MINUTE) / minuteStep
                        setOnTimeChangedListener(TimeChangeListener(onTimeChanged, timeChangedListener, this))
                    }
                },
                update = { picker -> picker.isEnabled = enabled },
            )
        }
    }
}

/*
 * Reports each DatePicker change to a callback as a Date.
 */
package app.picker

import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

class DatePickerDateChangeListener(
    private val onDateSelected: (calendar: Date) -> Unit
) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Starts from the current instant, so the time of day is kept. monthOfYear is zero-based,
        // as Calendar.MONTH expects.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, monthOfYear)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        onDateSelected(calendar.time)
    }
}

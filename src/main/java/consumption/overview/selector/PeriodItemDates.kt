package consumption.overview.selector

import calendar.model.MonthItem
import calendar.model.WeekItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// The picked weeks and months of the period picker as dates, in the forms the period builder's
// customWeeks and customMonths read.

private val danish = Locale("da")

/** Moves this date by [days] days. */
fun Date.addDays(days: Int) {
    time += days * 24L * 60 * 60 * 1000
}

/** The Monday of the picked week. */
val WeekItem.weekNumber: Date
    get() = Calendar.getInstance(danish).apply {
        clear()
        set(Calendar.YEAR, year)
        set(Calendar.WEEK_OF_YEAR, value)
        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    }.time

/** The first day of the picked month (its value counts months from 0, as Calendar does). */
val MonthItem.monthNumber: Date
    get() = Calendar.getInstance().apply {
        clear()
        set(year, value, 1)
    }.time

/** "week-year", e.g. "07-2025", with the week-based year. */
fun Date.weekYearAsFormatString(): String = SimpleDateFormat("ww-YYYY", danish).format(this)

/** "month-year", e.g. "03-2025", with months from 1. */
fun Date.monthYearAsFormatString(): String = SimpleDateFormat("MM-yyyy", Locale.US).format(this)

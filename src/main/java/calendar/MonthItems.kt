package calendar

import calendar.model.MonthItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The month items the consumption period pickers list, as [consumption.overview.ConsumptionPeriodBuilder] makes them. */
object MonthItems {
    /**
     * The item of [month] (1 for January) in [year]: titled with the month's English three-letter
     * name (e.g. "Mar"), its value the month as Calendar counts it (0 for January).
     */
    fun monthItem(month: Int, year: Int): MonthItem {
        val calendar = Calendar.getInstance()
        // Day 1 keeps the month from rolling over into the next one.
        calendar.set(year, month - 1, 1)
        return MonthItem(SimpleDateFormat("MMM", Locale.US).format(calendar.time), month - 1, year)
    }
}

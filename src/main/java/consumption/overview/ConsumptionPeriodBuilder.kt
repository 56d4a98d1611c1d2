/*
 * Builds the year, month and week lists used for consumption periods, each ordered newest first,
 * along with period objects for custom and summary ranges. The lists start at the year of the
 * optional start date, or two years back when none is set, and end at the current month or week.
 * buildIntervals derives months or weeks from one shared year list. The lazy values read date only
 * at first use, which comes after a constructor has set it, and keep that result. The companion
 * summaries build a default instance and take the newest entries from its lists.
 */
package consumption.overview

import calendar.model.IntervalMonth
import calendar.model.IntervalWeek
import calendar.model.IntervalYear
import calendar.model.ListTask
import calendar.model.MonthItem
import calendar.model.WeekItem
import calendar.model.WeekSampled
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear
import dk.brarono.consumption_overview_model.components.period.Period
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ConsumptionPeriodBuilder {

    /**
     * Years between the start date and now; 2 when no date is set.
     */
    private val yearDelta by lazy { date?.let { currentYear.value - it.year() } ?: 2 }

    /**
     * Calendar for the current instant, in the Danish locale.
     */
    private val today by lazy { Calendar.getInstance(locale) }

    /**
     * This is the highest zero-based Calendar month index, December, and not a count of months.
     */
    private val monthsInYear = 11

    /**
     * Sets the Danish week rules, in which weeks start on Monday, for today and for every
     * week-number calculation here.
     */
    private val locale = Locale("da")

    /**
     * All year, month and week ranges are measured against this year.
     */
    private val currentYear = lazy { today.get(Calendar.YEAR) }

    /**
     * For example, with no date and current year Y this gives Y, Y-1 and Y-2 in that order; a date
     * in year Y gives only Y; a date after the current year makes yearDelta negative and the list
     * empty.
     */
    private val intervals by lazy {
        (currentYear.value - yearDelta..currentYear.value)
            .reversed()
            .map { IntervalYear(it.toString(), it) }
    }

    val defaultWeek = BrareRixAppSheetPeriodWeek(0, 0, 0, 0)

    /**
     * The lazy yearDelta keeps the value of date seen at first use, while buildMonths and
     * buildWeeks read date directly on every call.
     */
    var date: Date? = null

    constructor()

    constructor(date: Date) {
        this.date = date
    }

    private fun year(): Int {
        return if (date != null)
            date!!.year()
        else
            Date().year()
    }

    private fun Int.toCal(): Calendar {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, this)
        return cal
    }

    private fun Date.year(): Int {
        val cal = Calendar.getInstance()
        cal.time = this
        return cal.get(Calendar.YEAR)
    }

    /**
     * Uses the Danish locale, unlike year() and month(), which use the default one.
     */
    private fun Date.weekOfYear(): Int {
        val cal = Calendar.getInstance(locale)
        cal.time = this
        return cal.get(Calendar.WEEK_OF_YEAR)
    }

    /**
     * Days in early January that belong to the previous year's last week give 0, so the current
     * year lists no weeks. Late December days counted in week 1 give 1.
     */
    private fun currentWeek(): Int =
        if (today.weekYear < currentYear.value) 0 else today.get(Calendar.WEEK_OF_YEAR)

    private fun Date.month(): Int {
        val cal = Calendar.getInstance()
        cal.time = this
        return cal.get(Calendar.MONTH)
    }

    /**
     * YEAR returns the shared year list unchanged; the other periods map it, and every result is
     * wrapped as ListTask data.
     */
    internal fun buildIntervals(period: Period) = when (period) {
        Period.MONTH -> intervals.buildMonths()
        Period.WEEK -> intervals.buildWeeks()
        Period.YEAR -> intervals
    }.let { ListTask(data = it) }

    private fun List<IntervalYear>.buildMonths(): List<IntervalMonth> {
        // myYear is the oldest listed year: the start date's year, or Y-2 without a date.
        val myYear = currentYear.value - yearDelta
        // For the oldest year, months run from the current month (if that year is also current) or
        // from December, down to the start date's month or to January when no date is set. The
        // current year runs from this month down to January, and other years list all twelve.
        // Example: a start date in month index 3 of Y-1 with today in month index 1 of Y gives Y:
        // 1, 0 and Y-1: 11 down to 3.
        return map { item ->
            // months are listed newest first
            (if (item.value == myYear) {
                ((if (item.value == currentYear.value) today.get(Calendar.MONTH) else monthsInYear) downTo (if (date != null) date!!.month() else 0))
            } else if (item.value == currentYear.value) {
                (today.get(Calendar.MONTH) downTo 0).map { it }
            } else {
                (monthsInYear downTo 0)
            })
                .map {
                    val cal = Calendar.getInstance()
                    // Day 1 is set so that today's day (such as the 31st) cannot roll a shorter
                    // month over into the next one.
                    cal.set(item.value, it, 1)
                    // The US locale keeps abbreviations independent of the device language; index
                    // 2 gives "Mar".
                    it to SimpleDateFormat("MMM", Locale.US).format(cal.time)
                }.map {
                    // MonthItem keeps the zero-based month index next to the label and year.
                    MonthItem(
                        it.second,
                        it.first,
                        item.value,
                    )
                }.let {
                    IntervalMonth(
                        title = item.value.toString(),
                        months = ArrayList(it)
                    )
                }
        }
    }

    private fun List<IntervalYear>.buildWeeks(): List<IntervalWeek> {
        val myYear = currentYear.value - yearDelta
        return map {
            (if (it.value == myYear) {
                // With a start date, weeks run from the current week (if the oldest year is the
                // current one) or from the year's last week, down to the start date's week.
                date?.run {
                    val finalWeek = weekOfYear()
                    val startWeek = Calendar.getInstance(locale).run {
                        this.set(Calendar.YEAR, it.value)
                        // getActualMaximum gives the year's last week number under the Danish
                        // rules, either 52 or 53.
                        if (it.value == currentYear.value) currentWeek() else this.getActualMaximum(Calendar.WEEK_OF_YEAR)
                    }
                    WeekSampled(startWeek, finalWeek)
                } ?: run {
                    val cal = Calendar.getInstance(locale)
                    cal.set(Calendar.YEAR, it.value)
                    WeekSampled(
                        cal.getActualMaximum(Calendar.WEEK_OF_YEAR),
                        1
                    )
                }
            } else {
                // The range is empty when currentWeek() returns 0.
                if (currentYear.value == it.value) {
                    WeekSampled(
                        currentWeek(),
                        1
                    )
                } else {
                    val cal = Calendar.getInstance(locale)
                    cal.set(Calendar.YEAR, it.value)
                    WeekSampled(
                        cal.getActualMaximum(Calendar.WEEK_OF_YEAR),
                        1
                    )
                }
            }).let { lastNWeek ->
                (lastNWeek.startWeek downTo lastNWeek.lastWeek).map { week ->
                    var label = week.toString()
                    // This shadows the currentYear property and holds the listed item's year.
                    val currentYear = it.value
                    val cal = Calendar.getInstance(locale)
                    cal.set(Calendar.YEAR, currentYear)
                    cal.set(Calendar.WEEK_OF_YEAR, week)
                    // Because weeks start on Monday here, the Sunday set below falls at the end of
                    // the same week; Monday and Sunday may lie in different months, so both months
                    // are read.
                    cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                    // count from 1 based
                    val startMonth = cal.get(Calendar.MONTH) + 1
                    val startDate = cal.get(Calendar.DAY_OF_MONTH)
                    cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                    val endMonth = cal.get(Calendar.MONTH) + 1
                    // The label puts Sunday's day and month first, then " - ", then Monday's day
                    // and month, each padded to two digits.
                    val helper = "${cal.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}" +
                            ".${endMonth.toString().padStart(2, '0')}" +
                            " - ${startDate.toString().padStart(2, '0')}" +
                            ".${startMonth.toString().padStart(2, '0')}"
                    WeekItem(
                        title = label,
                        value = week,
                        year = it.value,
                        dateInterval = helper + ""
                    )
                }.let { weeks ->
                    IntervalWeek(
                        title = it.value.toString(),
                        weeks = ArrayList(weeks)
                    )
                }
            }
        }
    }

    /** Weeks from [start] to [end], each written "week-year" (e.g. "07-2025"). */
    fun customWeeks(start: String, end: String): BrareRixAppSheetPeriodWeek {
        // A part that is not a number throws NumberFormatException, a string with no "-" throws
        // IndexOutOfBoundsException, and parts beyond the second are ignored.
        val (startWeek, startYear) = start.split("-").map { it.toInt() }
        val (endWeek, endYear) = end.split("-").map { it.toInt() }
        return BrareRixAppSheetPeriodWeek(startWeek, endWeek, startYear, endYear)
    }

    /** Months from [start] to [end], each written "month-year" with months from 1 (e.g. "03-2025"). */
    fun customMonths(start: String, end: String): BrareRixAppSheetPeriodMonth {
        // Months stay one-based as written, unlike the zero-based values in MonthItem.
        val (startMonth, startYear) = start.split("-").map { it.toInt() }
        val (endMonth, endYear) = end.split("-").map { it.toInt() }
        return BrareRixAppSheetPeriodMonth(startYear, startMonth, endYear, endMonth)
    }

    /** Whole years from [startYear] to [endYear]. */
    fun customYears(startYear: Int, endYear: Int): BrareRixAppSheetPeriodYear =
        BrareRixAppSheetPeriodYear(startYear, endYear)

    companion object {
        fun weekSummary(): BrareRixAppSheetPeriodWeek {
            // A default instance has no date, so the weeks cover Y-2 through the current week.
            val intervals = ConsumptionPeriodBuilder().buildIntervals(Period.WEEK).data
            val weeks = intervals.flatMap { (it as IntervalWeek).weeks }
            // The four newest weeks are reversed to oldest first. Example: with current week 2
            // they are weeks 2 and 1 of Y plus the last two weeks of Y-1, so startYear is Y-1 and
            // endYear is Y.
            val summary = weeks.take(4).reversed()

            val start = summary.first()
            val end = summary.last()
            val startWeek = start.value
            val endWeek = end.value
            return BrareRixAppSheetPeriodWeek(
                startWeek = startWeek,
                endWeek = endWeek,
                startYear = start.year,
                endYear = end.year,
            )
        }

        fun monthSummary(limit: Int): BrareRixAppSheetPeriodMonth {
            val intervals = ConsumptionPeriodBuilder().buildIntervals(Period.MONTH).data
            val months = intervals.flatMap { (it as IntervalMonth).months }
            // A limit of 0 or less leaves summary empty, and first() then throws
            // NoSuchElementException.
            val summary = months.take(limit).reversed()

            val start = summary.first()
            val end = summary.last()
            // Adding 1 converts to one-based months. Example: limit 3 with today in month index 1
            // picks indices 1 and 0 of Y and 11 of Y-1, giving start month 12 of Y-1 and end month
            // 2 of Y.
            val startMonth = start.value + 1
            val endMonth = end.value + 1
            return BrareRixAppSheetPeriodMonth(
                startMonth = startMonth,
                endMonth = endMonth,
                startYear = start.year,
                endYear = end.year,
            )
        }
    }
}
